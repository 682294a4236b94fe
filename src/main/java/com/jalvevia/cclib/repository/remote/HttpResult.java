package com.jalvevia.cclib.repository.remote;

/**
 * The envelope of the identity service's replies: code 0 (ErrorType.SUCCESS) with data, or an
 * error code and message.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
