/*
 * Holds the invisible-setting groups parsed from the BeeWorks setting page and answers whether a
 * given W6sSetting belongs to any of them. loadSettings fills the shared list, so
 * isInvisibleSetting only finds matches after it has run.
 */
package com.selnotro.atwork.infrastructure.support.invisible

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager
import com.selnotro.atwork.infrastructure.model.settingPage.W6sSetting
import com.selnotro.atwork.infrastructure.support.BaseFlag

class InvisibleSettingList (private val invisibleSettings: ArrayList<InvisibleSetting> = ArrayList()) : BaseFlag() {

    fun isInvisibleSetting(setting: W6sSetting): Boolean {
        // Gathers every group's settings into a new list on each call, then checks membership
        // using equals.
        val result = arrayListOf<W6sSetting>()
        invisibleSettings.forEach {
            result.addAll(it.getSettings())
        }

        return result.contains(setting)
    }


    override fun loadSettings() {
        val settingPage = BeeWorksManager.getInstance().settingPage

        // A null page or list adds nothing, and each call appends to the list without clearing it.
        settingPage?.invisibleSettings?.forEach {
            val invisibleSetting = InvisibleSetting()
            invisibleSetting.parse(it)
            invisibleSettings.add(invisibleSetting)
        }
    }
}
