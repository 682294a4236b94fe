/*
 * Runs when the dialog is cancelled rather than answered: it records result 0 on the activity and
 * posts it for the current scanResult, then dismisses the dialog.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class ResetCancelListener implements DialogInterface.OnCancelListener {
    public final CardShowActivity activity;

    public ResetCancelListener(CardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.authResult = 0;
        activity.postAuthResult(activity.scanResult, 0);
        dialog.dismiss();
    }
}
