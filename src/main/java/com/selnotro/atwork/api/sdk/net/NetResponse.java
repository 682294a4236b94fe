/*
 * Holds the outcome of one network request: a result code, an error message, the HTTP status, the
 * request tag, the parsed JSON and the raw bytes. Setters return this, so a caller can chain calls
 * such as create().setData(bytes).succeed().
 */
package com.selnotro.atwork.api.sdk.net;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

public class NetResponse {

    /**
     * 0 means success, -1 failure and -2 HTTP error. It starts at 0, so a new instance counts as a
     * success until fail or failWithStatus runs.
     */
    public int resultCode;
    public String errorMessage = "";
    public int httpStatus;
    public String requestTag;

    public BasicResponseJSON responseJson;

    public byte[] data;


    public static NetResponse create() {
        return new NetResponse();
    }

    public NetResponse setData(byte[] data) {
        this.data = data;
        return this;
    }

    public boolean isConnectionBroken() {
        // The whole message must match exactly, so a broken-pipe message with any extra text is
        // not treated as a broken connection.
        return "sendto failed: EPIPE (Broken pipe)".equals(errorMessage) || "EXCEPTION_EOF".equals(errorMessage);
    }

    public boolean isFailure() {
        return -1 == resultCode;
    }

    public boolean isHttpError() {
        return -2 == resultCode;
    }

    public boolean isSuccess() {
        return resultCode == 0;
    }

    public boolean isJsonSuccess() {
        // The null checks run first, so a missing JSON body or status gives false instead of
        // throwing when the status is unboxed.
        return null != responseJson && null != responseJson.status && responseJson.status == 0;
    }

    public NetResponse fail(String message) {
        this.resultCode = -1;
        this.errorMessage = message;
        return this;
    }

    public NetResponse succeed() {
        resultCode = 0;
        httpStatus = 200;
        return this;
    }

    /**
     * errorMessage is left as it was, so it stays "" unless fail was also called.
     */
    public NetResponse failWithStatus(int statusCode) {
        this.resultCode = -2;
        this.httpStatus = statusCode;
        return this;
    }

    public NetResponse setResponseJson(BasicResponseJSON t) {
        this.responseJson = t;
        return this;
    }

    public NetResponse setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }
}
