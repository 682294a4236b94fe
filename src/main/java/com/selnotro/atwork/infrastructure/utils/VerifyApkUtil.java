package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.encryption.Md5Utils;

public class VerifyApkUtil {

    /** Whether this build checks its installed package against the server's record. */
    public static boolean isVerifyNeeded(Context context) {
        return AppConstants.securityConfig.isApkVerifyEnabled();
    }

    /** The MD5 of the installed package file. */
    public static String getApkMd5(Context context) {
        return Md5Utils.md5FileByPath(context.getPackageCodePath());
    }
}
