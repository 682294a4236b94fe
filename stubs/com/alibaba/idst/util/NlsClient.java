// Stand-in for the Aliyun speech (NLS) SDK, which no registry serves. A speech engine is
// not rebuilt here: starting recognition answers an error code and no result ever arrives.
package com.alibaba.idst.util;

public class NlsClient {
    public SpeechRecognizerWithRecorder createRecognizerWithRecorder(SpeechRecognizerCallback callback) {
        return new SpeechRecognizerWithRecorder(callback);
    }

    public void release() {
    }
}
