/*
 * Wraps a Dialog that holds only a ProgressBar on a transparent window and is made through create.
 * show and dismiss check isShowing first, so repeated calls do nothing extra.
 */
package cn.galtatix.lib_open.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A spinner over the page that keeps touches off it until dismissed.
 */
public class LoadingIndicator {

    private final Dialog dialog;

    private LoadingIndicator(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        // Because the dialog cannot be cancelled, the back key and outside touches leave it up,
        // and only dismiss closes it.
        dialog.setCancelable(false);
        // getWindow can return null, so the background is set only after this check.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static LoadingIndicator create(Activity activity) {
        return new LoadingIndicator(activity);
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
