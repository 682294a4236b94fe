package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

public class SslCheckUtil {

    /** Whether server certificates must be issued by a trusted authority; always, in this app. */
    public static boolean isIssuerCheckEnabled(Context context) {
        return true;
    }
}
