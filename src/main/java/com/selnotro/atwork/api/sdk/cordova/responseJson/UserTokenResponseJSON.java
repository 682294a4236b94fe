/*
 * Gson binds a response whose result object holds a temporary token with its issued and expire
 * times. getTemporaryToken returns only the token and throws NullPointerException when result is
 * missing.
 */
package com.selnotro.atwork.api.sdk.cordova.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class UserTokenResponseJSON extends BasicResponseJSON {

    @SerializedName("result")
    public TokenResult result;

    public String getTemporaryToken() {
        return result.temporaryToken;
    }

    public class TokenResult {
        @SerializedName("temporary_token")
        public String temporaryToken;
        @SerializedName("issued_time")
        public long issuedTime;
        @SerializedName("expire_time")
        public long expireTime;
    }
}
