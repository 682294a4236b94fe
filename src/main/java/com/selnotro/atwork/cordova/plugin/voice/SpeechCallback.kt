package com.selnotro.atwork.cordova.plugin.voice

import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.selnotro.atwork.cordova.plugin.error
import com.google.gson.Gson
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject

/**
 * Hands the page each piece of recognised text as it comes (code 0, the text as message, is_last
 * on the final piece), and an error with the engine's code.
 */
class SpeechCallback(private val context: CallbackContext) : RecognizerListener {

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
    }

    override fun onBeginOfSpeech() {
    }

    override fun onEndOfSpeech() {
    }

    override fun onResult(results: RecognizerResult, isLast: Boolean) {
        val chunk = VoiceChunk(isLast)
        chunk.code = 0
        chunk.message = results.resultString
        val result = PluginResult(PluginResult.Status.OK, JSONObject(Gson().toJson(chunk)))
        result.keepCallback = !isLast
        context.sendPluginResult(result)
    }

    override fun onError(error: SpeechError) {
        context.error(com.selnotro.atwork.cordova.plugin.model.ErrorResult(error.errorCode, error.errorDescription))
    }
}
