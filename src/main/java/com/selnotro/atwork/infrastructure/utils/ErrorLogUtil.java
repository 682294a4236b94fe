package com.selnotro.atwork.infrastructure.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes errors worth keeping to a log file a day ("error-2026-12-14.log") in the app's log
 * folder, as well as to the system log.
 */
public class ErrorLogUtil {

    private static String sLogDir;

    public static void init(String logDir) {
        sLogDir = logDir;
    }

    public static void log(String tag, String message) {
        Log.w(tag, String.valueOf(message));
        write("W", tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
        write("E", tag, message);
    }

    private static synchronized void write(String level, String tag, String message) {
        if (null == sLogDir || sLogDir.isEmpty()) {
            return;
        }
        Date now = new Date();
        File file = new File(sLogDir, "error-" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now) + ".log");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.ROOT).format(now) + " " + level + "/" + tag + ": " + message);
        } catch (IOException e) {
            Log.e("ErrorLogUtil", "log write failed", e);
        }
    }
}
