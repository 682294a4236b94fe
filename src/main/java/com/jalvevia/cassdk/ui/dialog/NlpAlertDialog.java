package com.jalvevia.cassdk.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The SDK's alert dialog, built as the platform's.
 */
public class NlpAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
