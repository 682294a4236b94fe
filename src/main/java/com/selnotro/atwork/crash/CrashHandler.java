package com.selnotro.atwork.crash;

import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's handler of uncaught exceptions: it writes the crash to the error log, then hands it on
 * to the handler that was in place before it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler mPrevious = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        ErrorLogUtil.error("crash", "thread " + thread.getName() + "\n" + trace);
        if (null != mPrevious && !(mPrevious instanceof CrashHandler)) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }
}
