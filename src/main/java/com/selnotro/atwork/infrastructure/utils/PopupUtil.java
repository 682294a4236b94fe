/*
 * Shows a popup window below an anchor view through PopupWindow.showAsDropDown, shifted by the
 * offsets and aligned by the gravity.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.view.View;
import android.widget.PopupWindow;

public class PopupUtil {

    public static void showPopupAsDropDown(PopupWindow popupWindow, View anchor, int xOffset, int yOffset, int gravity) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
