/*
 * Toggles the activity's top-right popup window. A click dismisses the popup when it is showing;
 * otherwise it shows the popup anchored to the right icon view.
 */
package com.jalvevia.cassdk.carddetail;

import android.view.Gravity;
import android.view.View;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity_back;
import com.jalvevia.cassdk.utils.DensityUtil;

/**
 * 右上角弹框点击
 */
public class BackPopupToggleClickListener implements View.OnClickListener {
    public final MyDataCardDetailActivity_back activity;

    public BackPopupToggleClickListener(MyDataCardDetailActivity_back activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup may not be built yet, and a null popupWindow makes the click do nothing.
        if (activity.popupWindow == null) {
            return;
        }
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // The offsets of 20dp from the right and 62dp from the top are converted to pixels, so
            // the gap matches across screen densities.
            activity.popupWindow.showAtLocation(activity.rightIconView, Gravity.RIGHT | Gravity.TOP, DensityUtil.dp2px(activity, 20.0F), DensityUtil.dp2px(activity, 62.0F));
        }
    }
}
