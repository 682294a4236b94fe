/*
 * Calls the device Cordova plug-ins through PluginCalls in the way a web page would and reads the
 * PluginResults they send back. The needed permissions are granted before each test, so each
 * plug-in gets past its permission check and into its own logic. Each test sends one action, idles
 * the main looper to let the callback run, and then checks the result status (compared as an
 * ordinal) and the JSON payload's code.
 */
package com.selnotro.atwork.cordova.plugin

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.iflytek.cloud.ErrorCode
import com.selnotro.atwork.cordova.plugin.ibeacon.IBeaconCordovaPlugin
import com.selnotro.atwork.cordova.plugin.voice.VoiceAliyunPlugin
import com.selnotro.atwork.cordova.plugin.voice.VoicePlugin
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import org.apache.cordova.PluginResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The device plug-ins' actions as a page calls them, with their permissions granted.
 */
@RunWith(RobolectricTestRunner::class)
class DevicePluginsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // Permissions are granted before the activity is built, so the plug-ins' checks see them
        // as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * The plug-ins answer with a JSON object as the result message; this parses it so code and
     * message can be read.
     */
    private fun payload(result: PluginResult) = JSONObject(result.message)

    @Test
    fun beaconScanWithBluetoothOffAnswersCodeZero() {
        // With the adapter off, the beacon plug-in answers an error before any scan begins.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val calls = PluginCalls(activity, IBeaconCordovaPlugin(), "IBeacon")

        // exec returning true only means the action was taken; the result arrives through the
        // callback, hence the idle before reading it.
        assertTrue(calls.exec("startScanIbeacon", "[{}]"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[0].status)
        assertEquals(0, payload(calls.results[0]).getInt("code"))
        assertEquals("请打开蓝牙权限", payload(calls.results[0]).getString("message"))
    }

    @Test
    fun doorLockRecordsWithUnreadableArgumentsAnswerAnError() {
        val calls = PluginCalls(activity, CedarPlugin(), "Cedar")

        // Arguments that are not JSON are still accepted, but the plug-in answers them with
        // exactly one error result.
        assertTrue(calls.exec("getLockRecord", "not json"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, calls.results.size)
        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[0].status)
        // The plug-in returns false for unlock with an empty array, and no result is added for it.
        assertFalse(calls.exec("unlock", "[]"))
    }

    @Test
    fun talkingRecognitionWithoutASpeechEngineAnswersTheEnginesCode() {
        val calls = PluginCalls(activity, VoicePlugin(), "Voice")

        assertTrue(calls.exec("startTalkingRecognize", "[]"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[0].status)
        // No speech component is installed under Robolectric, so the error code comes straight
        // from the speech engine's codes.
        assertEquals(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED, payload(calls.results[0]).getInt("code"))
    }

    @Test
    fun aliyunRecognitionWithoutTheSpeechServiceAnswersTheStartCode() {
        // The static init has to run before the plug-in is used; release is called at the end of
        // the test.
        VoiceAliyunPlugin.init()
        val calls = PluginCalls(activity, VoiceAliyunPlugin(), "VoiceAliyun")

        assertTrue(calls.exec("startTalkingRecognize", "[]"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PluginResult.Status.ERROR.ordinal, calls.results[0].status)
        assertEquals(SpeechRecognizerWithRecorder.ERROR_NO_SERVICE, payload(calls.results[0]).getInt("code"))
        assertEquals("start failed", payload(calls.results[0]).getString("message"))
        VoiceAliyunPlugin.release()
    }
}
