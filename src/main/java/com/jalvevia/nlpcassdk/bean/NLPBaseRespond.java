package com.jalvevia.nlpcassdk.bean;

/**
 * The envelope of the NLP ticket server's replies: success tells whether result holds the
 * answer, code and message tell why not.
 */
public class NLPBaseRespond<T> {
    private boolean success;
    private int code;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "NLPBaseRespond{success=" + success + ", code=" + code + ", message='" + message + "', result=" + result + "}";
    }
}
