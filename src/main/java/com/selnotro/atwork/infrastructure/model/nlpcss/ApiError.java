package com.selnotro.atwork.infrastructure.model.nlpcss;

/** Why a call of the identity-card (CTID) service failed: its error code and message. */
public class ApiError {

    public int code;

    public String message;

    public ApiError() {
    }

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The error as an exception, logged for the record; the caller goes on. */
    public Exception throwException() {
        Exception exception = new Exception(code + " " + message);
        android.util.Log.w("ApiError", exception);
        return exception;
    }
}
