package com.selnotro.atwork.modules.search.component

import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.selnotro.atwork.modules.search.model.SearchMessage

/**
 * Hands the voice search what was said: the pieces of recognised text are joined, and the whole
 * becomes the search key once the last piece arrives. An error ends the voice input.
 */
class TalkingRecognizerListener(private val view: SearchVoiceFloatView) : RecognizerListener {

    private val text = StringBuilder()

    override fun onVolumeChanged(volume: Int, data: ByteArray?) {
    }

    override fun onBeginOfSpeech() {
        view.onSearchVoiceViewHandleListener?.onStart()
    }

    override fun onEndOfSpeech() {
    }

    override fun onResult(results: RecognizerResult, isLast: Boolean) {
        text.append(results.resultString ?: "")
        if (isLast) {
            view.onSearchVoiceViewHandleListener?.onTalking(SearchMessage(true, text.toString()))
            text.setLength(0)
        }
    }

    override fun onError(error: SpeechError) {
        view.cancelVoiceInput()
    }
}
