/*
 * Opens the scanner screen for a result when tapped, ignoring taps that AntiShakeUtil rejects.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;
import android.view.View;

import com.jalvevia.cassdk.ui.ScanActivity;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;

public
class  ScanClickListener implements View.OnClickListener {

    public final CardShowActivity activity;

    public
    ScanClickListener ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onClick( View v ) {
        if (AntiShakeUtil.isInvalidClick(v)) {
            return;
        }
        Intent intent = new Intent(activity, ScanActivity.class);
        // The result comes back to the card screen under request code 200.
        activity.startActivityForResult(intent, 200);
    }

}
