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
}
