// Stand-in for a utility class whose package a shrinker renamed and that no registry
// serves under this name: getApp() answers the running Application.
package c.a.a.a;

import android.app.ActivityThread;
import android.app.Application;

public class AppUtils {
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }
}
