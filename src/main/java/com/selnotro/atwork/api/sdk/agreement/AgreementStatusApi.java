/*
 * Builds the two agreement page addresses by appending a fixed path to the configured API address.
 */
package com.selnotro.atwork.api.sdk.agreement;

import android.content.Context;

import com.selnotro.atwork.api.sdk.ApiUrls;

/** The pages that show the agreements a user confirms. */
public class AgreementStatusApi {

    public static String getBizAgreementUrl(Context context) {
        return ApiUrls.getInstance().getApiAddress() + "pages/agreements/biz";
    }

    public static String getTokenAgreementUrl(Context context) {
        return ApiUrls.getInstance().getApiAddress() + "pages/agreements/token";
    }
}
