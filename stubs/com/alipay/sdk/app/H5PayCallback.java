// Stand-in for the Alipay SDK, which no registry serves. A payment service is not rebuilt
// here: no payment is ever made, so no result ever comes back paid.
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {
    void onPayResult(H5PayResultModel result);
}
