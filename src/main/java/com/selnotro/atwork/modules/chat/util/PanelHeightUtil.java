package com.selnotro.atwork.modules.chat.util;

import android.content.res.Resources;

/**
 * The height of the panels under the chat input (more functions, emoticons): the last keyboard
 * height when it is known and sensible, else a default.
 */
public class PanelHeightUtil {

    private static final int DEFAULT_HEIGHT_DP = 250;

    private static final int MIN_HEIGHT_DP = 180;

    public static int getValidHeight(int height) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        int maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels / 2;
        if (height < MIN_HEIGHT_DP * density || height > maxHeight) {
            return (int) (DEFAULT_HEIGHT_DP * density);
        }
        return height;
    }
}
