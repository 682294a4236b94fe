/*
 * Reads the tabSelect query value from a deep-link URI and sends it as a local broadcast so in-app
 * listeners can switch to that tab.
 */
package com.selnotro.atwork.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.selnotro.atwork.infrastructure.action.UriRouteAction
import com.selnotro.atwork.infrastructure.utils.StringUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * 实现tab页选择
 */
class TabSelectAction(uri: Uri): UriRouteAction(uri) {

    override fun start(context: Context) {
        uri?.let { uri ->
           val tabKey = uri.getQueryParameter("tabSelect")

            //空则不做处理
            if(tabKey == null || StringUtils.isEmpty(tabKey)) {
                return
            }

            //发送广播，选择指定tab
            val intent = Intent("action_select_tab").apply {
                putExtra("data_tab", tabKey)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        }


    }

}
