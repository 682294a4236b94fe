package com.selnotro.atwork.infrastructure.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends errors worth keeping to a file in the log folder, one line per entry with its time.
 */
public class ErrorLogUtil {

    private static final String FILE_NAME = "error.log";

    private static File sLogFile;

    public static void init(String logPath) {
        if (null == logPath) {
            return;
        }
        File dir = new File(logPath);
        dir.mkdirs();
        sLogFile = new File(dir, FILE_NAME);
    }

    public static void log(String tag, String message) {
        write("I", tag, message);
    }

    public static void error(String tag, String message) {
        write("E", tag, message);
    }

    private static synchronized void write(String level, String tag, String message) {
        LogUtil2.log(tag + ": " + message);
        if (null == sLogFile) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(sLogFile, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
