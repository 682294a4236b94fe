/*
 * Reacts to the verify outcome on the empty-card screen. Success requests client config through
 * the card-show screen, sets the shared value to "QUIT" and closes the activity. Failure clears
 * the shared value. It then either passes a permanent error code to the cert error handler, or
 * toasts the message and closes the activity.
 */
package com.jalvevia.cassdk.cardflow;

import android.text.TextUtils;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.model.SignResponse;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.card.CardEmptyActivity;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class CardEmptyVerifyCallback implements Verify.VerifyCallback {
    public final CardEmptyActivity activity;

    public CardEmptyVerifyCallback(CardEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SignResponse signResponse) {
        CardShowActivity.requestClientConfig(activity);
        SharedStore.sharedValue = "QUIT";
        activity.finish();
    }

    @Override
    public void onFailure(String code, String msg) {
        SharedStore.sharedValue = "";
        if (CardUtils.isPermanentErrorCode(code)) {
            // This branch does not finish the activity itself.
            CardUtils.handleCertError(activity, code, msg);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                // A toast failure is swallowed so the activity still finishes below.
                try {
                    CardUtils.showToast(activity, msg);
                } catch (Exception e) {
                }
            }
            activity.finish();
        }
    }
}
