// Stand-in for the Alipay SDK, which no registry serves. A payment service is not rebuilt
// here: no payment is ever made, so no result ever comes back paid.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl;

    public String getReturnUrl() {
        return returnUrl;
    }
}
