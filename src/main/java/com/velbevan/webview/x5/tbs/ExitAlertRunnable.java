/*
 * Shows a non-cancelable alert with the stored title, message and one button, and is meant to be
 * posted as a Runnable. The button's listener reads finishActivity and outerFragment from this
 * instance, so those fields decide whether pressing the button closes the activity.
 */
package com.velbevan.webview.x5.tbs;

import android.app.AlertDialog;

class ExitAlertRunnable implements Runnable{


    final CordovaFragment outerFragment;
    final CordovaFragment fragment;
    final String message;
    final String title;
    final String positiveText;
    final boolean finishActivity;

    ExitAlertRunnable(CordovaFragment fragment, CordovaFragment outerFragment, String message, String title, String positiveText, boolean finishActivity) {
        this.outerFragment = outerFragment;
        this.fragment = fragment;
        this.message = message;
        this.title = title;
        this.positiveText = positiveText;
        this.finishActivity = finishActivity;
    }

    public void run() {
        try {
            final AlertDialog.Builder dlg = new AlertDialog.Builder(fragment.getActivity());
            dlg.setMessage(message);
            dlg.setTitle(title);
            dlg.setCancelable(false);
            dlg.setPositiveButton(positiveText,
                    new FinishOnDismissListener(ExitAlertRunnable.this));
            dlg.create();
            dlg.show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the activity is finished at once, whatever
            // finishActivity holds.
            outerFragment.getActivity().finish();
        }
    }
}
