/*
 * Click handler that shows a non-cancelable CommonDialog asking the user to finish gesture setup.
 * Its two buttons report to the activity's dialogCallback.
 */
package com.jalvevia.cassdk.gesture;

import android.view.View;

import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;

public class PrivacyHintClickListener implements View.OnClickListener {
    private final SetGestureActivity activity;

    public PrivacyHintClickListener(SetGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog = new CommonDialog(
                activity.activity, "为保护您的隐私，请完成手势设置", "稍后设置", "知道了",
                Boolean.TRUE, Boolean.TRUE, activity.dialogCallback);
        activity.dialog.setCancelable(false);
        activity.dialog.show(activity.getSupportFragmentManager(), "commonDialog");
        // Forces the pending show transaction to run now, so the dialog fragment is attached
        // before this click handler returns.
        activity.getSupportFragmentManager().executePendingTransactions();
    }
}
