/*
 * Gson body like WalletPasswordRequest with an extra capture_code: mobile, secure_token,
 * capture_code and password. Each is stored as given by a setter that returns this. Start from
 * newInstance and chain the setters; any field never set stays null.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class WalletSecureRequest {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("secure_token")
    public String secureToken;

    @SerializedName("capture_code")
    public String captureCode;

    @SerializedName("password")
    public String password;

    public static WalletSecureRequest newInstance() {
        return new WalletSecureRequest();
    }

    public WalletSecureRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public WalletSecureRequest setSecureToken(String secureToken) {
        this.secureToken = secureToken;
        return this;
    }

    public WalletSecureRequest setCaptureCode(String captureCode) {
        this.captureCode = captureCode;
        return this;
    }

    public WalletSecureRequest setPassword(String password) {
        this.password = password;
        return this;
    }
}
