/*
 * Holds mutable static meeting settings. isUmeetingEnabled needs both the flag and a non-empty app
 * key, so mEnabled true with no key set still reports false.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * Settings of the meeting SDKs this build carries.
 */
public class AtworkConfig {

    public static VoipSdkType VOIP_SDK_TYPE = VoipSdkType.UNKNOWN;

    public static final UmeetingConfig UMEETING_CONFIG = new UmeetingConfig();

    public static boolean isUmeetingEnabled() {
        return UMEETING_CONFIG.mEnabled && !UMEETING_CONFIG.mAppKey.isEmpty();
    }

    public static class UmeetingConfig {
        public boolean mEnabled = false;
        public String mAppKey = "";
        public String mAppSecret = "";
    }
}
