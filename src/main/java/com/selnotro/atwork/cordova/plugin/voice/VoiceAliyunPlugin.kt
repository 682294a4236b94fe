/*
 * Exposes speech recognition through the Aliyun helper to Cordova JavaScript with two actions. A
 * start request first asks for the record-audio permission and, once it is granted, asks the
 * helper to start recognizing. The lambda passed to the helper stores the returned client and
 * recognizer in the companion fields, then starts that recognizer. These fields are shared by
 * every instance, and release passes both to the helper and then clears them.
 */
package com.selnotro.atwork.cordova.plugin.voice

import android.Manifest
import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.velbevan.voice.aliyun.AliyunVoiceHelper
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.cordova.plugin.error
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class VoiceAliyunPlugin : CordovaPlugin() {

    companion object {

        var recognizer: SpeechRecognizerWithRecorder? = null

        var client: NlsClient? = null

        @JvmStatic
        fun init() {
            client = AliyunVoiceHelper.createClient()

            AliyunVoiceHelper.configure()
        }

        @JvmStatic
        fun release() {
            AliyunVoiceHelper.release(client, recognizer)
            client = null
            recognizer = null
        }
    }

    /**
     * Only the shared recognizer is used here; the callback context is not.
     */
    private fun cancelRecognize(context: CallbackContext) {
        AliyunVoiceHelper.cancelRecognize(recognizer)
    }

    private fun startRecognize(context: CallbackContext) {

        AliyunVoiceHelper.startRecognize(client, AliyunCallback(context)) { result ->

            client = result.client
            recognizer = result.recognizer

            // A non-zero code means the start failed, so it is sent to JavaScript with the code
            // and a fixed message.
            val code = AliyunVoiceHelper.startRecognizer(result.recognizer)

            if (code != 0) {
                context.error(ErrorResult(code, "start failed"))
            }
        }
    }

    private fun requestRecordPermission(context: CallbackContext) {

        val permissionManager = PermissionManager.getInstance()
        permissionManager.requestPermissions(cordova.activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionCallback {
            // A denial only shows an alert; no result is sent through the context.
            override fun onDenied(permission: String) {
                KeyboardUtil.showPermissionAlert(cordova.activity, permission)
            }

            override fun onGranted() {
                startRecognize(context)
            }

        })


    }

    /**
     * The arguments are ignored, and returning false for any other action tells Cordova that the
     * action is unknown.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when (action) {

            "startTalkingRecognize" -> {
                requestRecordPermission(callbackContext)
                return true
            }

            "cancelTalkingRecognize" -> {
                cancelRecognize(callbackContext)
                return true
            }

            else -> return false
        }
    }
}
