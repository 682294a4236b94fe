package com.velbevan.workplus.ui.component.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;

import theme.skin.ThemeManager;

/**
 * Applies the current skin to screens and dialogs, and remembers whether screens draw under an
 * immersive (transparent) status bar.
 */
public class ComponentHelper {

    private static boolean statusBarImmersive;

    /**
     * Paints the activity's views with the current skin; statusBarImmersive says whether the
     * activity draws under the status bar.
     */
    public static void initActivity(Activity activity, boolean statusBarImmersive) {
        ComponentHelper.statusBarImmersive = statusBarImmersive;
        ThemeManager.getInstance().applySkinToViews((ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * Paints a dialog's views with the current skin.
     */
    public static void initDialogView(ViewGroup view, Window window) {
        ThemeManager.getInstance().applySkinToViews(view);
    }

    public static boolean isStatusBarImmersive() {
        return statusBarImmersive;
    }
}
