package com.selnotro.atwork.utils;

import com.selnotro.atwork.cordova.plugin.CallbackContextsKt;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;

import org.apache.cordova.CallbackContext;

/**
 * Answers a page's plug-in call with a result object, sent as the JSON object Gson makes of it.
 */
public class CordovaResultHelper {

    public static void sendResult(Object result, CallbackContext callbackContext) {
        CallbackContextsKt.success(callbackContext, result);
    }

    /** The domain's settings, as the wallet plug-in hands them to the page. */
    public static void sendDomainSettings(DomainSettings domainSettings, CallbackContext callbackContext) {
        sendResult(domainSettings, callbackContext);
    }
}
