package com.selnotro.atwork.infrastructure.utils;

import android.os.Build;

public class DeviceBrandUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "redmi".equalsIgnoreCase(Build.BRAND);
    }

    /** Whether long images are sent as such (a device that can show them whole). */
    public static boolean isLongImageSupported() {
        return true;
    }
}
