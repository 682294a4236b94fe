package com.selnotro.atwork.infrastructure.utils;

public class ClickUtil {

    private static long sLastClickTime = 0;

    /**
     * True when the previous click lies less than interval ms ago; such a click is dropped
     * and does not move the last click time.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
