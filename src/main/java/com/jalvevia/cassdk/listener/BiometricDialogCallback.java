/*
 * Dialog callback for BiometricActivity: the left button finishes the activity, and the right
 * button starts ReVerifyActivity for a result with request code 165, passing the activity as the
 * caller.
 */
package com.jalvevia.cassdk.listener;

import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;

/**
 * 左侧按钮关闭页面，右侧按钮跳转重新验证
 */
public class BiometricDialogCallback implements CommonDialog.CommonDialogCallback {
    private final BiometricActivity activity;

    public BiometricDialogCallback(BiometricActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftTvClick() {
        activity.finish();
    }

    @Override
    public void onRightTvClick() {
        ReVerifyActivity.launchForResult(activity, 165);
    }
}
