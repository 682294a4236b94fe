/*
 * Request body for a login token, with credentials, grant type, scope and details of the app and
 * the device.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login token request; grantType says how the user proves who they are.
 */
public class LoginTokenJSON {

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @SerializedName("scope")
    public String scope;

    @SerializedName("grant_type")
    public String grantType;

    @SerializedName("device_brand")
    public String deviceBrand;

    @SerializedName("app_name")
    public String appName;

    /**
     * These two flags use Boolean rather than boolean, so they stay null unless a caller sets
     * them.
     */
    @SerializedName("remember_login")
    public Boolean rememberLogin;

    @SerializedName("password_encrypted")
    public Boolean passwordEncrypted;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("os_version")
    public String osVersion;
}
