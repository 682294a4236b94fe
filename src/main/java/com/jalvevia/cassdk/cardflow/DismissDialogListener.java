package com.jalvevia.cassdk.cardflow;

import android.content.DialogInterface;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

/**
 * Dialog button handler that dismisses the dialog whichever button is pressed. It is built with a
 * card-show activity, which it does not keep.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(CardShowActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
