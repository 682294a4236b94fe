/*
 * Holds one shared instance that switches the light status bar flag on the window's decor view.
 */
package cn.galtatix.common.lib.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar look: dark icons on a light bar, or the reverse.
 */
public class StatusBarUtils {

    private static final StatusBarUtils INSTANCE = new StatusBarUtils();

    public static StatusBarUtils getInstance() {
        return INSTANCE;
    }

    public void setLightStatusBar(Window window, boolean light) {
        // On systems older than Android M the flag does not exist, so nothing changes there.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar bit is set or cleared; the other UI flags stay as they were.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
