/*
 * Bundles an Alibaba recorder-backed speech recognizer with an NlsClient, and exposes both as
 * read-only properties.
 */
package com.velbevan.voice.aliyun

import com.alibaba.idst.util.NlsClient
import com.alibaba.idst.util.SpeechRecognizerWithRecorder

class AliyunRecognizerHandle(
    code: Int,
    val speechRecognizer: SpeechRecognizerWithRecorder,
    val client: NlsClient
)
