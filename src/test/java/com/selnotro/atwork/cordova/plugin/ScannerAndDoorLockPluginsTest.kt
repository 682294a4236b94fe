package com.selnotro.atwork.cordova.plugin

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.model.WebViewControlAction
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.apache.cordova.engine.SystemWebView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertTrue

/**
 * A page's calls to the scanner and door-lock plug-ins, by their registered names, with the
 * permissions granted: the plug-ins they look up by class name find no scanner and no lock. The
 * handwriting panel ("ThirdParty") is refused on a device that is not an EBEN ink one; on one, the
 * ink plug-in it looks up by class name opens no panel and gives back no text.
 */
@RunWith(RobolectricTestRunner::class)
class ScannerAndDoorLockPluginsTest {

    private var page: ActivityController<WebViewActivity>? = null

    /** The page closes, so that its load timeout shows no error in a later test. */
    @After
    fun closePage() {
        page?.pause()?.stop()?.destroy()
    }

    private fun pagePlugin(service: String): CordovaPlugin {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val action = WebViewControlAction.create().setUrl("https://host.test/page")
        val intent = WebViewActivity.getIntent(RuntimeEnvironment.getApplication(), action)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().also { page = it }.get()
        return findWebView(activity.window.decorView)!!.cordovaWebView.pluginManager.getPlugin(service)!!
    }

    private fun call(plugin: CordovaPlugin, action: String, rawArgs: String): PluginResult {
        val results = ArrayList<PluginResult>()
        plugin.execute(action, rawArgs, object : CallbackContext(action, null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(action, 1, results.size)
        assertEquals(action, PluginResult.Status.OK.ordinal, results[0].status)
        return results[0]
    }

    @Test
    fun theScannerListFindsNoScanner() {
        val result = call(pagePlugin("Zebra"), "getScannerList", "{}")
        assertEquals(0, JSONObject(result.message).getJSONArray("scanner_info_result").length())
    }

    @Test
    fun theDoorLockCallsFindNoLock() {
        val cedar = pagePlugin("Cedar")
        assertEquals(0, JSONArray(call(cedar, "getDeviceIds", "[]").message).length())
        assertEquals(-1, JSONObject(call(cedar, "openDoor", "{\"mode\":1}").message).getInt("status"))
        assertEquals(0, JSONObject(call(cedar, "getLockRecord", "{\"device_id\":\"lock-1\"}").message).getInt("total_count"))
        assertEquals(0, JSONObject(call(cedar, "deleteLockRecord", "{\"device_id\":\"lock-1\"}").message).getInt("status"))
    }

    private fun findWebView(view: View): SystemWebView? = when (view) {
        is SystemWebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun theHandwritingPanelIsRefusedOnADeviceWithoutItAndAnswersOnAnEbenOne() {
        val thirdParty = pagePlugin("ThirdParty")
        assertTrue(thirdParty.execute("showPanel", "[]", CallbackContext("showPanel", null)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("设备不支持手写功能", ShadowToast.getTextOfLatestToast())

        ShadowBuild.setModel("EBEN T1")
        assertEquals("", call(thirdParty, "showPanel", "[]").strMessage)
    }
}
