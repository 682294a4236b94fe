// Stand-in for the Aliyun speech (NLS) SDK, which no registry serves. A speech engine is
// not rebuilt here: starting recognition answers an error code and no result ever arrives.
package com.alibaba.idst.util;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizerWithRecorder {
    /** What start() answers: the recognizer could not reach the speech service. */
    public static final int ERROR_NO_SERVICE = -1;

    private final SpeechRecognizerCallback callback;
    private final Map<String, Object> params = new HashMap<>();

    SpeechRecognizerWithRecorder(SpeechRecognizerCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        params.put("token", token);
    }

    public void setAppkey(String appkey) {
        params.put("appkey", appkey);
    }

    public void setParams(String key, Object value) {
        params.put(key, value);
    }

    /** 0 would be started; without a service the answer is ERROR_NO_SERVICE. */
    public int start() {
        return ERROR_NO_SERVICE;
    }

    public int stop() {
        return 0;
    }

    public void cancel() {
    }
}
