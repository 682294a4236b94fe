/*
 * Adapts AliyunVoiceHelper.startRecognizer to the callback type that SearchVoiceAliyunFloatView
 * passes into its recognition start, and logs the outcome under SearchVoiceTag.
 */
package com.selnotro.atwork.modules.search.component

import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.velbevan.voice.aliyun.AliyunVoiceHelper
import com.selnotro.atwork.infrastructure.utils.LogUtil

// Starts the recognizer and logs the returned result code
object StartRecognizerCallback : (SpeechRecognizerWithRecorder) -> Unit {

    override fun invoke(recognizer: SpeechRecognizerWithRecorder) {
        logStartResult(recognizer)
    }

    private fun logStartResult(recognizer: SpeechRecognizerWithRecorder?) {
        // invoke always passes a non-null recognizer, so on that path the helper is always called.
        // Its return value is logged as it comes back.
        val result = recognizer?.let { AliyunVoiceHelper.startRecognizer(it) }
        LogUtil.d(SearchVoiceTag.className, "startAliyunSpeechRecognizer result -> ${result}")

    }

}
