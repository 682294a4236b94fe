package com.selnotro.atwork.modules.search.component

import com.alibaba.idst.util.SpeechRecognizerCallback
import com.selnotro.atwork.modules.search.model.SearchMessage
import org.json.JSONObject

/**
 * Hands the Aliyun voice search what was said: the completed sentence becomes the search key; a
 * failed task ends the voice input.
 */
class NlsInitListener(private val view: SearchVoiceAliyunFloatView) : SpeechRecognizerCallback {

    override fun onRecognizedStarted(msg: String?, code: Int) {
        view.post { view.onSearchVoiceViewHandleListener?.onStart() }
    }

    override fun onTaskFailed(msg: String?, code: Int) {
        view.post { view.cancelVoiceInput() }
    }

    override fun onRecognizedResultChanged(msg: String?, code: Int) {
    }

    /** The service answers JSON whose payload holds the result text; other text is taken as it is. */
    override fun onRecognizedCompleted(msg: String?, code: Int) {
        val text = try {
            JSONObject(msg ?: "").getJSONObject("payload").getString("result")
        } catch (e: Exception) {
            msg ?: ""
        }
        view.post { view.onSearchVoiceViewHandleListener?.onTalking(SearchMessage(true, text)) }
    }

    override fun onChannelClosed(msg: String?, code: Int) {
    }

    override fun onVoiceData(data: ByteArray?, length: Int) {
    }

    override fun onVoiceVolume(volume: Int) {
    }
}
