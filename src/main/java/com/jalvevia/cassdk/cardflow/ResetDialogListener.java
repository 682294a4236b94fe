/*
 * Button handler that clears the activity's returnUrl, records result 0, posts it for the current
 * scanResult and dismisses the dialog.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class ResetDialogListener implements DialogInterface.OnClickListener {
    public final CardShowActivity activity;

    public ResetDialogListener(CardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //重置主页面的直接返回的url
        activity.returnUrl = "";
        // With returnUrl empty, a later CardVerifyCallback.onSuccess for scan type 1 posts a
        // result instead of opening the web view.
        activity.authResult = 0;
        activity.postAuthResult(activity.scanResult, 0);
        dialog.dismiss();
    }
}
