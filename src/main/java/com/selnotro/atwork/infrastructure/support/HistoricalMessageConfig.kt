/*
 * Tracks whether historical chat search is on. The value starts from the constructor argument and
 * is then updated by syncFromService.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager

class HistoricalMessageConfig(historyEnabled: Boolean = false) : BaseFlag() {

    var historyEnabled = historyEnabled
        private set

    /**
     * 历史聊天记录能力是否开启, 由 BeeWorksManager 服务数据动态渲染改变值
     */
    fun syncFromService() {
        // If BeeWorksManager has no historicalMessage, the flag keeps its current value; otherwise
        // it takes searchable.
        BeeWorksManager.getInstance().historicalMessage?.run {

            historyEnabled = searchable
        }
    }
}
