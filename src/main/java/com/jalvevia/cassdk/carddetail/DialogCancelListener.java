/*
 * When the verification dialog is cancelled, records result type 0 on the activity and submits it
 * for the current QR code data, then closes the dialog.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

/**
 * 验证界面取消按钮的处理
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final MyDataCardDetailActivity activity;

    public DialogCancelListener(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resultType = 0;
        activity.submitAuthResult(activity.qrcodeData, 0);
        dialog.dismiss();
    }
}
