package com.velbevan.workplus.ui.component;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Sets the colour of the status bar's icons for a screen.
 */
public class StatusBarComponent {

    /**
     * dark true gives dark icons, for a light status bar; false gives light icons.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
