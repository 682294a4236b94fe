// Stand-in for the iFlytek speech SDK, which no registry serves. A speech engine is not
// rebuilt here: no engine is installed, so starting recognition answers an error code and no
// result ever arrives.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** Hands initListener the engine's init code: here always "not installed". */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            initListener.onInit(ErrorCode.ERROR_COMPONENT_NOT_INSTALLED);
        }
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Answers the start code; without an engine nothing is listened to. */
    public int startListening(RecognizerListener listener) {
        return ErrorCode.ERROR_COMPONENT_NOT_INSTALLED;
    }

    /** Ends listening so that what was heard is recognized; without an engine nothing was heard. */
    public void stopListening() {
    }

    public void cancel() {
    }
}
