package com.selnotro.atwork.api.sdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every API answer carries: status 0 means success, any other value is an error code
 * with its message.
 */
public class BasicResponseJSON {

    @SerializedName("status")
    public Integer status;

    @SerializedName("message")
    public String message;
}
