package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.net.Uri;

import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;

import java.io.File;

/**
 * Paths and flags of the pages a web view opens: "local://" addresses name a page packed in the
 * app's assets under www/, a light app's package is unpacked into one folder a release, and a url
 * may carry its tab flags as query parameters.
 */
public class AppPathUtil {

    public static final String LOCAL_SCHEME = "local://";

    public static final String LOCAL_ASSET_ROOT = "file:///android_asset/www/";

    public static final String PARAM_SAME_TAB = "sameTab";

    public static final String PARAM_URL_FLAG = "flag";

    /**
     * The url's "sameTab" query parameter as true or false; null when the url has none, or
     * neither value.
     */
    public static Boolean parseSameTabFlag(String url) {
        return parseBooleanParameter(url, PARAM_SAME_TAB);
    }

    /**
     * The url's "flag" query parameter as true or false; null when the url has none, or neither
     * value.
     */
    public static Boolean parseUrlFlag(String url) {
        return parseBooleanParameter(url, PARAM_URL_FLAG);
    }

    private static Boolean parseBooleanParameter(String url, String name) {
        if (StringUtils.isBlank(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return null;
        }
        String value = uri.getQueryParameter(name);
        if ("true".equalsIgnoreCase(value)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(value)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * A "local://" url becomes the same page in the app's packed www/ assets; any other url is
     * returned as it is given.
     */
    public static String resolveUrl(Context context, String url) {
        if (null != url && url.startsWith(LOCAL_SCHEME)) {
            return LOCAL_ASSET_ROOT + url.substring(LOCAL_SCHEME.length());
        }
        return url;
    }

    /**
     * The folder the light app's current release is unpacked into: its release beside the
     * release's archive in the user's app data folder.
     */
    public static String getAppUnzipDir(Context context, LightApp lightApp) {
        String userId = AppSettings2.getInstance().getLoginUserId(context);
        return AppPathConfig.getInstance().getAppDataDir(userId, lightApp.appId) + lightApp.release + File.separator;
    }
}
