/*
 * Subclass of CommonDialog that fills its text and button labels from the constructor and answers
 * its two button hooks.
 */
package com.jalvevia.cassdk.ui.dialog;

import android.content.Context;

/**
 * Explains a refused permission; its confirm button calls clickListener.onOK(), cancel only
 * closes it.
 */
public class PermissionDialog extends CommonDialog {

    public interface OnClickListener {
        void onOK();
    }

    public OnClickListener clickListener;

    public PermissionDialog() {
    }

    public PermissionDialog(Context context, String title, String message) {
        // Title and message are joined by a newline into one text; the left label reads cancel and
        // the right reads go to settings.
        super(context, title + "\n" + message, "取消", "去设置", true, true, null);
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onRightClick() {
        // clickListener is a public field set after construction; while it is null the right
        // button has no effect here.
        if (clickListener != null) clickListener.onOK();
    }
}
