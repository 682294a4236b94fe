// Stand-in for the Aliyun speech (NLS) SDK, which no registry serves. A speech engine is
// not rebuilt here: starting recognition answers an error code and no result ever arrives.
package com.alibaba.idst.util;

public interface SpeechRecognizerCallback {
    void onRecognizedStarted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onRecognizedResultChanged(String msg, int code);

    void onRecognizedCompleted(String msg, int code);

    void onChannelClosed(String msg, int code);

    void onVoiceData(byte[] data, int length);

    void onVoiceVolume(int volume);
}
