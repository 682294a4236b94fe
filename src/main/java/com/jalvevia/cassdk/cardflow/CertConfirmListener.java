/*
 * Confirm-button handler for a CardShowActivity dialog that dismisses the dialog and then branches
 * on the activity's authMode. "S041" starts identity application with the card's certificate,
 * passing a CardVerifyCallback over qrcodeData. "S061" launches a liveness activity by intent
 * action with request code 300. Any other mode only dismisses the dialog.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.sdk.Verify;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class CertConfirmListener implements DialogInterface.OnClickListener {
    public final CardShowActivity activity;

    public CertConfirmListener(CardShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String authMode = activity.authMode;
        // authMode must be non-null, since equals is called on it.
        if (authMode.equals("S041")) {
            String authType = activity.authMode;
            String authCode = activity.qrcodeData;
            // SdkConfig.authMode is a static setting and is set before the identity application
            // starts.
            SdkConfig.authMode = authType;
            Verify.VerifyCallback verifyCallback = new CardVerifyCallback(activity, authCode);
            CardUtils.startIdentityApply(activity, activity.cardInfo.getCert(), "", CardShowActivity.cardListener, verifyCallback);

        } else if (authMode.equals("S061")) {
            //唤起活体检测
            Intent intent = new Intent();
            intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
            // Request code 300 lets the activity recognise the liveness result when it comes back.
            activity.startActivityForResult(intent, 300);

        }
    }


}
