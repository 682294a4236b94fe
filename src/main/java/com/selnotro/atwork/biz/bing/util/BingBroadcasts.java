/*
 * Sends app-local broadcasts through LocalBroadcastManager so that receivers in the same process
 * refresh the bing UI, bing replies or the bing unread badge. Each method builds an Intent that
 * carries only an action string and no extras, so receivers match on that exact string.
 */
package com.selnotro.atwork.biz.bing.util;

import android.content.Intent;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BingBroadcasts {

    /**
     * 刷新 UI Adapter
     */
    public static void broadcastRefreshUiAdapter() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent("ACTION_REFRESH_UI_ADAPTER"));
    }

    /**
     * 刷新 UI
     */
    public static void broadcastRefreshUiTotally() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent("ACTION_REFRESH_UI_TOTALLY"));
    }

    /**
     * bing reply 发生更新, 请轻量级更新
     */
    public static void broadcastRefreshBingReplyLightly() {
        Intent intent = new Intent("ACTION_REFRESH_BING_REPLY_LIGHTLY");

        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * 刷新 Bing 应用角标
     */
    public static void broadcastRefreshBingCount() {
        // This action has no ACTION_ prefix, unlike the others, so receivers must filter on
        // exactly this string.
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent("REFRESH_BING_COUNT"));
    }



}
