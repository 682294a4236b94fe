package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the server which endpoint (intranet or public) this device logs in through.
 */
public class LoginEndpointPostJson {

    @SerializedName("username")
    public String username;

    @SerializedName("device_id")
    public String deviceId;
}
