/*
 * Shows the same short not-yet-open toast as DetailComingSoonClickListener when a view on
 * MyDataDetailActivity is clicked.
 */
package com.jalvevia.cassdk.carddetail;

import android.view.View;
import android.widget.Toast;

import com.jalvevia.cassdk.ui.card.service.MyDataDetailActivity;

public class DetailComingSoonHintListener implements View.OnClickListener {
    public final MyDataDetailActivity activity;

    public DetailComingSoonHintListener(MyDataDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "暂未开放,敬请期待.", Toast.LENGTH_SHORT).show();
    }
}
