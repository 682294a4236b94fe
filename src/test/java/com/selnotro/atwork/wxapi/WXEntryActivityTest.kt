package com.selnotro.atwork.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.selnotro.atwork.cordova.plugin.WxPlugin
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WeChat's answer, started as <application package>.wxapi.WXEntryActivity, reaches the page's
 * pending callback, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun answerGoesToThePendingCallbackAndTheScreenCloses() {
        val results = ArrayList<PluginResult>()
        WxPlugin.callbackContext = object : CallbackContext("wx", null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val entry = ComponentName(context.packageName, context.packageName + ".wxapi.WXEntryActivity")
        assertTrue(context.packageManager.getActivityInfo(entry, 0).exported)

        val answer = Intent().setComponent(entry)
            .putExtra("_wxapi_command_type", 2)
            .putExtra("_wxapi_baseresp_errcode", -2)
            .putExtra("_wxapi_baseresp_errstr", "cancelled")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(entry.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, answer).create()

        assertEquals(1, results.size)
        val payload = JSONObject(results[0].message)
        assertEquals(-2, payload.getInt("err_code"))
        assertEquals("cancelled", payload.getString("err_str"))
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertNull(WxPlugin.callbackContext)
    }
}
