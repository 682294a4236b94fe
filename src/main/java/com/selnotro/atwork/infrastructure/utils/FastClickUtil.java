package com.selnotro.atwork.infrastructure.utils;

public class FastClickUtil {

    public static boolean isFastClick(long interval) {
        return ClickUtil.isFastClick(interval);
    }
}
