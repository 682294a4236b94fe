/*
 * Dialog button listener whose only action is to dismiss the dialog that was clicked; the
 * constructor stores nothing.
 */
package com.jalvevia.cassdk.carddetail;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(MyDataCardDetailActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
