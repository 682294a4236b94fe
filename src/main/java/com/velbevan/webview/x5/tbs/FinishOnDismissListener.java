/*
 * Handles the exit alert's button: it dismisses the dialog, then finishes the outer fragment's
 * activity only when finishActivity was set.
 */
package com.velbevan.webview.x5.tbs;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnClickListener {
    final ExitAlertRunnable exitAlertRunnable;

    FinishOnDismissListener(ExitAlertRunnable exitAlertRunnable) {
        this.exitAlertRunnable = exitAlertRunnable;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (exitAlertRunnable.finishActivity) {
            exitAlertRunnable.outerFragment.getActivity().finish();
        }
    }
}
