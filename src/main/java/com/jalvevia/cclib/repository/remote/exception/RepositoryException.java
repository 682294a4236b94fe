package com.jalvevia.cclib.repository.remote.exception;

/**
 * A failed call, as ExceptionEngine explains it: its ErrorType, the HTTP code when there is one,
 * and a message for the user.
 */
public class RepositoryException extends Exception {
    public final int type;
    private int code;
    private String message;

    public RepositoryException(Throwable cause, int type) {
        super(cause);
        this.type = type;
        this.code = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
