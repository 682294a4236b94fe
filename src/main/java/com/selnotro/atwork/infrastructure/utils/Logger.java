/*
 * Forwards a message to LogUtil.log, which writes it at info level under the fixed tag.
 */
package com.selnotro.atwork.infrastructure.utils;

public class Logger {

    public static void log(String msg) {
        LogUtil.log(msg);
    }
}
