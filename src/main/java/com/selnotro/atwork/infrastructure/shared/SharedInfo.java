package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

public class SharedInfo {

    /** The chat's bottom panel is as high as the soft keyboard was last. */
    public static int getPanelHeight(Context context) {
        return AppSettings.getKeyboardHeight(context);
    }
}
