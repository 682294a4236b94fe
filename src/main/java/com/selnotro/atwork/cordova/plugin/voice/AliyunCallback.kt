package com.selnotro.atwork.cordova.plugin.voice

import com.alibaba.idst.util.SpeechRecognizerCallback
import com.google.gson.Gson
import com.selnotro.atwork.cordova.plugin.error
import com.selnotro.atwork.cordova.plugin.model.ErrorResult
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject

/**
 * Hands the page the recognised text as it changes (code 0, the text as message) and once more
 * when complete (is_last); a failed task is answered as an error with Aliyun's code.
 */
class AliyunCallback(private val context: CallbackContext) : SpeechRecognizerCallback {

    private fun send(text: String?, isLast: Boolean) {
        val chunk = VoiceChunk(isLast)
        chunk.code = 0
        chunk.message = text
        val result = PluginResult(PluginResult.Status.OK, JSONObject(Gson().toJson(chunk)))
        result.keepCallback = !isLast
        context.sendPluginResult(result)
    }

    override fun onRecognizedStarted(msg: String?, code: Int) {
    }

    override fun onTaskFailed(msg: String?, code: Int) {
        context.error(ErrorResult(code, msg))
    }

    override fun onRecognizedResultChanged(msg: String?, code: Int) {
        send(msg, false)
    }

    override fun onRecognizedCompleted(msg: String?, code: Int) {
        send(msg, true)
    }

    override fun onChannelClosed(msg: String?, code: Int) {
    }

    override fun onVoiceData(data: ByteArray?, length: Int) {
    }

    override fun onVoiceVolume(volume: Int) {
    }
}
