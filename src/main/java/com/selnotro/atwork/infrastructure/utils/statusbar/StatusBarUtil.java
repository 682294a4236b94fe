/*
 * Colours the status bar, switches its icons dark or light and makes it see-through, each step
 * guarded by the API level it needs. Several public methods only forward to another
 * (isSupportTransparent, setTransparentStatusBar, applyStatusBar, setStatusBarStyle). setupWindow
 * depends on setTransparent running before setStatusBarMode.
 */
package com.selnotro.atwork.infrastructure.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Colouring the status bar needs Lollipop; a light (dark-icon) bar needs Marshmallow. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isSupportTransparent() {
        return isSupported();
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own status_bar_height dimension by name; a missing resource gives
        // id 0, and then a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity.getWindow(), color);
    }

    public static void setStatusBarColor(Window window, int color) {
        if (!isSupported()) {
            return;
        }
        // setStatusBarColor only takes effect when the window draws the bar backgrounds and is not
        // translucent, so both flags change first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** A dialog's window: the bar takes the colour, the root view leaves room for the bar. */
    public static void setStatusBarColor(ViewGroup rootView, Window window, int color) {
        setStatusBarColor(window, color);
        if (null != rootView) {
            // Lets the root view pad itself for the bar, so the dialog's content is not drawn
            // under it.
            rootView.setFitsSystemWindows(true);
        }
    }

    /** The activity's bar in the given colour, or white with dark icons when color is null. */
    public static void setStatusBar(Activity activity, Integer color) {
        if (null == color) {
            setStatusBarColor(activity, Color.WHITE);
            setStatusBarMode(activity.getWindow(), true);
        } else {
            // A given colour leaves the icon mode as it was; only the null case sets dark icons.
            setStatusBarColor(activity, color);
        }
    }

    public static void setStatusBarStyle(Activity activity) {
        setStatusBar(activity, null);
    }

    /** dark: dark icons on a light bar. */
    public static void setStatusBarMode(Window window, boolean dark) {
        if (null == window || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        // Read, change and write back, so only the light-status bit moves and the other visibility
        // flags stay.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setTransparent(Window window) {
        if (!isSupported()) {
            return;
        }
        // Sets the visibility flags outright, dropping any earlier light-status bit;
        // layout-fullscreen lets content draw under the now transparent bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(window, Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(Window window) {
        setTransparent(window);
    }

    public static void setupWindow(Window window) {
        setTransparent(window);
        // Must come after setTransparent, which would otherwise clear the dark-icon flag again.
        setStatusBarMode(window, true);
    }

    public static void applyStatusBar(Window window) {
        setupWindow(window);
    }
}
