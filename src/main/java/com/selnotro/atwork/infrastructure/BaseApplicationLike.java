package com.selnotro.atwork.infrastructure;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;

/**
 * The app's Application base: holds the application context that the whole code base reads through
 * {@link #baseContext}, and the app-wide flags.
 */
public class BaseApplicationLike extends Application {

    /** The application context, set when the application is created. */
    public static Context baseContext;

    /** True for a debuggable build. */
    public static boolean sIsDebug = false;

    /** True while the app is in the background (its task left with the home key). */
    public static boolean sIsHomeStatus = false;

    /** The domain's settings as the server gave them (DomainSettingsManager). */
    public static DomainSettingsManager sDomainSettings = DomainSettingsManager.getInstance();

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** Also set on attach: a receiver the manifest names may be made before onCreate (PhoneCallStateReceiver reads it as its class loads). */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        baseContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseContext = getApplicationContext();
        sIsDebug = 0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    /** Runs the action on the main thread: at once when called there, else posted to it. */
    public static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
            return;
        }
        sMainHandler.post(action);
    }
}
