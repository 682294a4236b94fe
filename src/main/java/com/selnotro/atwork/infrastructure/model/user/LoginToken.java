package com.selnotro.atwork.infrastructure.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The tokens a login (or a password change) returns: the access token every request carries,
 * the refresh token that renews it, whose they are and when the access token expires.
 */
public class LoginToken {

    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("expire_time")
    public long expireTime;
}
