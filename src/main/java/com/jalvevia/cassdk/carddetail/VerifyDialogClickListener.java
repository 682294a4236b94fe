/*
 * Handles consent in the verification dialog by closing it and then starting verification
 * according to activity.authMode. S041 runs identity signing with the local certificate and a
 * VerifyResultCallback bound to the current QR code data. S061 launches the OPEN_LIVE_NESS action
 * for a result, and any other mode only closes the dialog.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.DialogInterface;
import android.content.Intent;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

/**
 * 同意授权后的事件处理
 */
public class VerifyDialogClickListener implements DialogInterface.OnClickListener {
    public final MyDataCardDetailActivity activity;

    public VerifyDialogClickListener(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // authMode must be non-null here, because equals is called on it.
        if (activity.authMode.equals("S041")) {
            final String authMode = activity.authMode;
            final String qrcodeStr = activity.qrcodeData;
            SdkConfig.authMode = authMode;
            VerifyResultCallback callback = new VerifyResultCallback(activity, qrcodeStr);
            // 安信签名验证
            CardUtils.startIdentityApply(activity, activity.local.getCert(), "", MyDataCardDetailActivity.cardListener, callback);
        } else if (activity.authMode.equals("S061")) {
            Intent intent = new Intent();
            intent.setAction("com.newland.liveness.master.OPEN_LIVE_NESS");
            activity.startActivityForResult(intent, 100);
        }
    }
}
