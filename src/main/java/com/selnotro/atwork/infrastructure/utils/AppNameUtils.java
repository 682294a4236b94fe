/*
 * Reads the app's own label, version code and store channel from the package manager. Each lookup
 * of the app's own package catches NameNotFoundException and returns a default, 0 or "", instead
 * of throwing.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppNameUtils {

    /** The manifest meta-data that names the store a build is made for. */
    static final String CHANNEL_META_DATA = "CHANNEL";

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The build's channel from the manifest meta-data "CHANNEL"; "" when it names none. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The meta-data may be missing entirely (metaData null) or may lack the key; both give
            // null here and "" below. A numeric value such as 123 comes back as the text "123"
            // through String.valueOf.
            Object channel = null == metaData ? null : metaData.get(CHANNEL_META_DATA);
            return null == channel ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Forwards to getChannel, so both names give the same result.
     */
    public static String getAppChannel(Context context) {
        return getChannel(context);
    }
}
