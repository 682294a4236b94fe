/*
 * Gson body pairing a mobile number with a secure_code, both set by chaining from newInstance;
 * neither value is checked or trimmed here.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class VerifyMobileRequest {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("secure_code")
    public String secureCode;

    public static VerifyMobileRequest newInstance() {
        return new VerifyMobileRequest();
    }

    public VerifyMobileRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public VerifyMobileRequest setSecureCode(String secureCode) {
        this.secureCode = secureCode;
        return this;
    }
}
