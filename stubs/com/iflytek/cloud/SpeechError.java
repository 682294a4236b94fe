// Stand-in for the iFlytek speech SDK, which no registry serves. A speech engine is not
// rebuilt here: no engine is installed, so starting recognition answers an error code and no
// result ever arrives.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
