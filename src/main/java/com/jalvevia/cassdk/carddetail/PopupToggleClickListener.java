/*
 * Toggles the top-right popup for MyDataCardDetailActivity, anchored to its toggleView. A click
 * shows the popup, or dismisses it if it is already showing.
 */
package com.jalvevia.cassdk.carddetail;

import android.view.Gravity;
import android.view.View;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.utils.DensityUtil;

/**
 * 右上角弹框点击
 */
public class PopupToggleClickListener implements View.OnClickListener {
    public final MyDataCardDetailActivity activity;

    public PopupToggleClickListener(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.popupWindow == null) {
            return;
        }
        if (activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        } else {
            // The offsets of 20dp from the right and 62dp from the top are converted to pixels for
            // the current density.
            activity.popupWindow.showAtLocation(activity.toggleView, Gravity.RIGHT | Gravity.TOP, DensityUtil.dp2px(activity, 20.0F), DensityUtil.dp2px(activity, 62.0F));
        }
    }
}
