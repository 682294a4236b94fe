/*
 * Gson body with the single field mobile, set through a chaining setter after newInstance; the
 * number is not checked here.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class SendSecureCodeRequest {

    @SerializedName("mobile")
    public String mobile;

    public static SendSecureCodeRequest newInstance() {
        return new SendSecureCodeRequest();
    }

    public SendSecureCodeRequest setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
