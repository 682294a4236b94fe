/*
 * Pairs the start code returned by startListening with the recognizer that produced it, so a
 * caller can check the code and later cancel.
 */
package app.speech

import com.iflytek.cloud.SpeechRecognizer

class RecognizerResult(
    val code: Int,
    val speechRecognizer: SpeechRecognizer
) {
    val recognizer: SpeechRecognizer
        get() = speechRecognizer
}
