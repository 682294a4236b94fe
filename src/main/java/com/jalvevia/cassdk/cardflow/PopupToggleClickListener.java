/*
 * Toggles the card screen's menu popup: a tap hides it if it is showing and shows it otherwise. It
 * does nothing while the popup has not been created.
 */
package com.jalvevia.cassdk.cardflow;

import android.view.Gravity;
import android.view.View;

import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.utils.DensityUtil;

public
class  PopupToggleClickListener  implements  View.OnClickListener {

    public final CardShowActivity activity;

    public
    PopupToggleClickListener ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onClick( View v ) {
        if (activity.menuPopup == null) {
            return;
        }
        if (activity.menuPopup.isShowing()) {
            activity.menuPopup.dismiss();
        } else {
            // With TOP|RIGHT gravity the offsets count from the top-right corner: 20 dp from the
            // right and 62 dp down, converted to pixels.
            activity.menuPopup.showAtLocation(activity.more, Gravity.TOP | Gravity.RIGHT, DensityUtil.dp2px( activity, 20.0F), DensityUtil.dp2px(activity, 62.0F));
        }
    }

}
