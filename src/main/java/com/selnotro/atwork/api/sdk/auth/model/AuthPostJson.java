package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account check: the account (encrypted when encrypted is set) and its password.
 */
public class AuthPostJson {

    @SerializedName("account")
    public String account;

    @SerializedName("password")
    public String password;

    @SerializedName("encrypted")
    public boolean encrypted;
}
