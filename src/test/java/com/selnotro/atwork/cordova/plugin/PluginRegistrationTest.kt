/*
 * Opens the web host activity on a test URL and walks its view tree to the Cordova web view. It
 * then checks that the plug-in manager maps each service name to the expected plug-in class.
 * Afterwards the page is driven through pause, stop and destroy so it does not outlive the test.
 */
package com.selnotro.atwork.cordova.plugin

import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.cordova.plugin.email.EmailCordovaPlugin
import com.selnotro.atwork.cordova.plugin.eventLog.EventLogPlugin
import com.selnotro.atwork.cordova.plugin.ibeacon.IBeaconCordovaPlugin
import com.selnotro.atwork.cordova.plugin.voice.VoiceAliyunPlugin
import com.selnotro.atwork.cordova.plugin.voice.VoicePlugin
import com.selnotro.atwork.cordova.plugin.zebra.ZebraCordovaPlugin
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import org.apache.cordova.engine.SystemWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A page opened in the web host reaches each plug-in by the service name config.xml gives it.
 */
@RunWith(RobolectricTestRunner::class)
class PluginRegistrationTest {

    @Test
    fun theWebHostFindsEachRegisteredPlugin() {
        val action = WebViewControlAction.create().setUrl("https://host.test/page")
        val intent = WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), action)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val activity = page.get()
        // The !! fails the test at once if the view tree holds no SystemWebView.
        val pluginManager = findWebView(activity.window.decorView)!!.cordovaWebView.pluginManager

        mapOf("Contact" to ContactPlugin::class.java, "Cedar" to CedarPlugin::class.java,
            "UserAuth" to UserAuthPlugin_Old::class.java, "Email" to EmailCordovaPlugin::class.java,
            "EventLog" to EventLogPlugin::class.java, "IBeacon" to IBeaconCordovaPlugin::class.java,
            "Voice" to VoicePlugin::class.java, "VoiceAliyun" to VoiceAliyunPlugin::class.java,
            "Zebra" to ZebraCordovaPlugin::class.java).forEach { (service, type) ->
            assertEquals(service, type, pluginManager.getPlugin(service)?.javaClass)
        }
        // closed, so that its page's load timeout shows no error in a later test
        page.pause().stop().destroy()
    }

    /**
     * Searches depth-first, checking a view before its children in child order. The lazy sequence
     * stops at the first SystemWebView found, and the search gives null when there is none.
     */
    private fun findWebView(view: View): SystemWebView? = when (view) {
        is SystemWebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
}
