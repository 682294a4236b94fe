/*
 * A Dialog whose constructor passes a theme resource id straight to Dialog, so the dialog is
 * styled by that theme.
 */
package com.jalvevia.cassdk.ui2;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
