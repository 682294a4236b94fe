package com.velbevan.voice.aliyun

import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerCallback
import com.alibaba.idst.util.SpeechRecognizerWithRecorder
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager

/**
 * Talking recognition through Aliyun's speech SDK: one client, a recognizer recording from the
 * microphone per session, set up with the app key of the BeeWorks configuration.
 */
object AliyunVoiceHelper {

    /** A client and the recognizer it made for one session. */
    class Recognition(val client: NlsClient, val recognizer: SpeechRecognizerWithRecorder)

    private var appKey: String = ""

    fun createClient(): NlsClient = NlsClient()

    /** Takes the app key from the BeeWorks third-party SDK settings; none leaves it empty. */
    fun configure() {
        appKey = BeeWorksManager.getInstance().thirdParty?.thirdPartySdkConfig?.aliyun?.appKey ?: ""
    }

    /** Makes a recognizer on the client (a new client when there is none) and hands both on. */
    fun startRecognize(client: NlsClient?, callback: SpeechRecognizerCallback, onReady: (Recognition) -> Unit) {
        val nlsClient = client ?: createClient()
        val recognizer = nlsClient.createRecognizerWithRecorder(callback)
        recognizer.setAppkey(appKey)
        onReady(Recognition(nlsClient, recognizer))
    }

    /** The start code: 0 when the recognizer listens. */
    fun startRecognizer(recognizer: SpeechRecognizerWithRecorder): Int = recognizer.start()

    /** Stops listening; what was said so far is still recognised and handed on. */
    fun stopRecognize(recognizer: SpeechRecognizerWithRecorder?) {
        recognizer?.stop()
    }

    fun cancelRecognize(recognizer: SpeechRecognizerWithRecorder?) {
        recognizer?.cancel()
    }

    fun release(client: NlsClient?, recognizer: SpeechRecognizerWithRecorder?) {
        recognizer?.stop()
        client?.release()
    }
}
