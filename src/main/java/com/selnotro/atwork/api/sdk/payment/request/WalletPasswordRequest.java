/*
 * Gson body of mobile, secure_token and password, set by chaining from newInstance. Each setter
 * only stores its argument and returns this, so the calls can be strung together. Nothing here
 * links the token to the password or checks either one.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class WalletPasswordRequest {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("secure_token")
    public String secureToken;

    @SerializedName("password")
    public String password;

    public static WalletPasswordRequest newInstance() {
        return new WalletPasswordRequest();
    }

    public WalletPasswordRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public WalletPasswordRequest setSecureToken(String secureToken) {
        this.secureToken = secureToken;
        return this;
    }

    public WalletPasswordRequest setPassword(String password) {
        this.password = password;
        return this;
    }
}
