/*
 * A confirmation dialog for deleting the card and adding it again, whose two buttons call cancel()
 * and ok() through DelDialogCallback. It uses its own callback field, with a null
 * CommonDialogCallback, so set callback before the dialog is shown.
 */
package com.jalvevia.cassdk.ui.dialog;

import android.content.Context;

/**
 * Asks whether to delete the card: ok() on confirm, cancel() otherwise.
 */
public class DelDialog extends CommonDialog {

    public interface DelDialogCallback {
        void cancel();

        void ok();
    }

    public DelDialogCallback callback;

    /**
     * Message-less, so CommonDialog.onStart closes it; this is the instance used on recreation.
     */
    public DelDialog() {
    }

    public DelDialog(Context context) {
        super(context, "确定删除网证并重新添加吗？", "取消", "确定", true, true, null);
    }

    @Override
    protected void onLeftClick() {
        if (callback != null) callback.cancel();
    }

    @Override
    protected void onRightClick() {
        if (callback != null) callback.ok();
    }
}
