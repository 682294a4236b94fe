/*
 * Opens the web host page, finds the share plug-in by its registered name and calls share with a
 * webpage request. WeChat cannot register the app id here. The plug-in therefore answers at once
 * with one error result and leaves no callback context in its static state.
 */
package com.selnotro.atwork.cordova.plugin

import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.apache.cordova.engine.SystemWebView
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
 * A page's WeChat share, called through the plug-in's registered name: WeChat (not reachable here)
 * refuses the app id, so the page gets the error and no share is left pending.
 */
@RunWith(RobolectricTestRunner::class)
class WxSharePluginTest {

    @Test
    fun aShareThatWeChatRefusesAnswersThePageWithAnError() {
        // Clears the static pending callback first, so state left by another test cannot pass the
        // null check below.
        WxPlugin.clear()
        val action = WebViewControlAction.create().setUrl("https://host.test/page")
        val intent = WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), action)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = page.get()
        val plugin = findWebView(activity.window.decorView)!!.cordovaWebView.pluginManager.getPlugin("WxShare")!!

        val results = ArrayList<PluginResult>()
        val callback = object : CallbackContext("wx-share", null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        }
        val share = """{"app_id":"wx123","title":"t","url":"https://host.test/a","scene":1,"type":"webpage"}"""
        assertTrue(plugin.execute("share", share, callback))

        // Checked straight after execute, with no looper idling, so the error must be sent
        // synchronously.
        assertEquals(1, results.size)
        assertEquals(PluginResult.Status.ERROR.ordinal, results[0].status)
        assertEquals(-1, JSONObject(results[0].message).getInt("code"))
        // The error carries code -1 and this exact message text.
        assertEquals("微信注册失败", JSONObject(results[0].message).getString("message"))
        // A refused share leaves no callback waiting for a reply.
        assertNull(WxPlugin.callbackContext)
        // closed, so that its page's load timeout shows no error in a later test
        page.pause().stop().destroy()
    }

    /**
     * Depth-first search that returns the first SystemWebView found, or null when the tree has
     * none.
     */
    private fun findWebView(view: View): SystemWebView? = when (view) {
        is SystemWebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
