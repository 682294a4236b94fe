// Stand-in for the Youdao translation SDK, which no registry serves. The translation
// server can't be had: every lookup ends in onError with TranslateErrorCode.HTTP_REQUEST_ERROR.
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {
    /** Registers the app key; no server is reached with it here. */
    public static void init(Context context, String appKey) {
    }
}
