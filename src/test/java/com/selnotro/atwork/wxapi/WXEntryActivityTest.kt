package com.selnotro.atwork.wxapi

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.selnotro.atwork.cordova.plugin.WxPlugin
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * WeChat starts <application package>.wxapi.WXEntryActivity with its answers. WeChat is not here,
 * so an intent that claims to be an answer is not handled: the screen closes, the page's pending
 * callback gets nothing, and the pending state is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    @Test
    fun anUnhandledIntentClosesTheScreenAndAnswersNothing() {
        val results = ArrayList<PluginResult>()
        WxPlugin.callbackContext = object : CallbackContext("wx", null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        }
        val context = RuntimeEnvironment.getApplication()
        val entry = ComponentName(context.packageName, context.packageName + ".wxapi.WXEntryActivity")
        assertTrue(context.packageManager.getActivityInfo(entry, 0).exported)

        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(entry.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, Intent().setComponent(entry).putExtra("errCode", 0)).create()

        assertTrue(results.isEmpty())
        assertTrue(controller.get().isFinishing)
        controller.destroy()
        assertNull(WxPlugin.callbackContext)
    }
}
