package com.selnotro.atwork.modules.monitor.tingyun;

import android.content.Context;

/**
 * The app-performance monitoring service. Its outside SDK isn't part of this build: the manager
 * keeps the licence key and options, and start marks monitoring as started.
 */
public class TingyunManager {

    private static String sLicenseKey;

    private static boolean sLocationServiceEnabled;

    private static boolean sStarted;

    public static void setLicenseKey(String licenseKey) {
        sLicenseKey = licenseKey;
    }

    public static void withLocationServiceEnabled(boolean enabled) {
        sLocationServiceEnabled = enabled;
    }

    public static void start(Context context) {
        sStarted = null != sLicenseKey;
    }
}
