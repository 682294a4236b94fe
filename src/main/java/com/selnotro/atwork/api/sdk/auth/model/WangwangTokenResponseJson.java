package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response holding only a token, read through getToken; the token is null when absent.
 */
public class WangwangTokenResponseJson {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
