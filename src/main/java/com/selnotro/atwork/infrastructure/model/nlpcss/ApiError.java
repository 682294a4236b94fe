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

    /** Tells the user what went wrong: the network notice for a network failure, else the message. */
    public void handle() {
        if (!com.selnotro.atwork.utils.ErrorHandleUtil.handleError(code, message) && null != message && !message.isEmpty()) {
            com.selnotro.atwork.utils.ToastUtil.showToast(message);
        }
    }

    /** The error as an exception, logged for the record; the caller goes on. */
    public Exception throwException() {
        Exception exception = new Exception(code + " " + message);
        android.util.Log.w("ApiError", exception);
        return exception;
    }
}
