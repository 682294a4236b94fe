/*
 * Exposes iFlytek speech recognition to Cordova JavaScript with the same two actions, and starts
 * only after the record-audio permission is granted. One recognizer is kept in a private companion
 * field shared by all instances and reused across starts.
 */
package com.selnotro.atwork.cordova.plugin.voice

import android.Manifest
import app.speech.cancelRecognition
import app.speech.startRecognition
import app.speech.startRecognizer
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.utils.KeyboardUtil
import com.iflytek.cloud.SpeechRecognizer
import com.selnotro.atwork.cordova.plugin.error
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class VoicePlugin : CordovaPlugin() {

    companion object {

        private var recognizer: SpeechRecognizer? = null

    }

    private fun cancelRecognize(context: CallbackContext) {
        recognizer?.let { cancelRecognition(it) }
    }

    private fun startRecognize(context: CallbackContext) {

        // Any recognition that is already running is cancelled before a new one starts.
        recognizer?.let { cancelRecognition(it) }

        // The first start creates a recognizer, and later starts reuse the stored one: with null
        // on the first call it goes to startRecognition, and after that the stored instance goes
        // to startRecognizer.
        val recognizerResult = if (recognizer == null) {
            startRecognition(cordova.activity, SpeechCallback(context))
        } else {
            startRecognizer(cordova.activity, recognizer!!, SpeechCallback(context))
        }

        // On a non-zero code the error is sent to JavaScript and the stored recognizer stays as it
        // was.
        if (recognizerResult.code != 0) {
            context.error(ErrorResult(recognizerResult.code))
            return
        }

        recognizer = recognizerResult.speechRecognizer

    }

    private fun requestRecordPermission(context: CallbackContext) {

        val permissionManager = PermissionManager.getInstance()
        permissionManager.requestPermissions(cordova.activity, arrayOf(Manifest.permission.RECORD_AUDIO), object : PermissionCallback {
            // A denial only shows an alert and sends no result.
            override fun onDenied(permission: String) {
                KeyboardUtil.showPermissionAlert(cordova.activity, permission)
            }

            override fun onGranted() {
                startRecognize(context)
            }

        })


    }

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
