/*
 * Dialog button handler that clears returnUrl, records result type 0 and submits it for the
 * activity's QR code data, then closes the dialog. returnUrl matters because VerifyResultCallback
 * opens a web view only when it is non-empty.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

/**
 * 核验结果处理后的事件处理
 */
public class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final MyDataCardDetailActivity activity;

    public ResetDialogClickListener(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.returnUrl = "";
        activity.resultType = 0;
        activity.submitAuthResult(activity.qrcodeData, 0);
        dialog.dismiss();
    }
}
