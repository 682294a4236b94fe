package com.jalvevia.cclib.op;

import android.app.Application;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;

/**
 * The identity library's settings: the app and the service address that NlpApiService calls.
 */
public class NlpService {
    public static Application application;
    public static String appId = "";
    public static String baseUrl = "";

    public static void init(Application context, String appId, String baseUrl) {
        NlpService.application = context;
        NlpService.appId = appId;
        NlpService.baseUrl = baseUrl;
    }

    /** The number and the last valid day of a certificate, or null when it is not one. */
    public static String[] getNumberAndDate(String cert) {
        Result<CtidNum> result = CtidAuthService.getCtidNum(cert);
        if (result.value == null) return null;
        return new String[]{result.value.ctidNum, result.value.validDate};
    }
}
