package cn.galtatix.common.lib.util;

import android.os.Build;

import java.security.SecureRandom;

/**
 * What the CA requests tell about the phone, and their random numbers.
 */
public class DeviceInfo {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The system the user runs, as "Android" and its release.
     */
    public static String getUserInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * count random decimal digits, as text bytes.
     */
    public static byte[] randomBytes(int count) {
        byte[] digits = new byte[count];
        for (int i = 0; i < count; i++) {
            digits[i] = (byte) ('0' + RANDOM.nextInt(10));
        }
        return digits;
    }
}
