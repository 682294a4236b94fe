/*
 * Request body holding a username and a secure code, sent as "secure_code".
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

public class AuthSubmitRequest {

    @SerializedName("username")
    public String username;

    @SerializedName("secure_code")
    public String secureCode;
}
