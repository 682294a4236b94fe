package com.selnotro.atwork.infrastructure.utils.security;

import android.content.Context;
import android.os.Build;
import android.os.Debug;

import java.io.File;

/**
 * Whether the app runs where its data is not safe: a rooted system (an su binary, a test-keys
 * build) or a debugger attached.
 */
public class EnvironmentChecker {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};

    public static boolean isAbnormal(Context context) {
        if (Debug.isDebuggerConnected()) {
            return true;
        }
        if (null != Build.TAGS && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
