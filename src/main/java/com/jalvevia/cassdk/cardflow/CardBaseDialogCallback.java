/*
 * Handles the two buttons of a common dialog shown over an SDK activity. The left button clears
 * the shared value and closes the activity. The right button acts only when verification is
 * enabled in SdkConfig: it settles the verification type and opens the matching screen. For types
 * 3, 4 and 5 the current activity is finished after the new screen is started.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.ui.dialog.CommonDialog;
import com.jalvevia.cassdk.ui.gesture.GestureLoginActivity;
import com.jalvevia.cassdk.ui.password.PassWordLoginActivity;

public final class CardBaseDialogCallback implements CommonDialog.CommonDialogCallback {
    public final BaseFragmentActivity activity;
    public final OnCardListener listener;

    public CardBaseDialogCallback(BaseFragmentActivity activity, OnCardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onLeftTvClick() {
        SharedStore.sharedValue = "";
        activity.finish();
    }

    @Override
    public void onRightTvClick() {
        BaseFragmentActivity activity4 = activity;
        boolean enabled = SdkConfig.verifyEnabled;
        if (enabled) {
            //认证方式: 3:口令 4:手势 5:指纹
            Integer type = CardUtils.getVerifyType(activity4);
            // A configured type of 1 is replaced by the type read through CardUtils. If none is
            // stored yet, 1 is saved and used. Example: a stored type of 4 makes
            // SdkConfig.verifyType 4, which opens gesture login.
            if (SdkConfig.verifyType == 1) {
                if (type == null) {
                    CardUtils.updateType(activity4, 1);
                    type = 1;
                }
                SdkConfig.verifyType = type;
            }
            int i = SdkConfig.verifyType;
            // Type 2 opens the empty-card screen and, unlike the branches below, leaves this
            // activity open. Any other type leaves the click with no effect.
            if (i == 2) {
                CardUtils.startCardEmptyActivity(activity4, listener);
            } else if (i == 3) {
                PassWordLoginActivity.start(activity4);
                activity4.finish();
            } else if (i == 4) {
                GestureLoginActivity.start(activity4);
                activity4.finish();
            } else if (i == 5) {
                BiometricActivity.launch(activity4);
                activity4.finish();
            }
        }
    }
}
