package com.selnotro.atwork.infrastructure.utils;

public class LogUtil {

    public static void d(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil2.log(tag, msg);
    }

    public static void info(String msg) {
        LogUtil2.info(msg);
    }

    public static void log(String msg) {
        LogUtil2.log(msg);
    }

    public static void log(String tag, String msg) {
        LogUtil2.log(tag, msg);
    }
}
