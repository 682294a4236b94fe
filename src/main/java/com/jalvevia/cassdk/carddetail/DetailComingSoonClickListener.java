/*
 * Click listener for MyDataDetailActivity entries that are not yet available. Each click shows a
 * short toast saying the feature is not open yet.
 */
package com.jalvevia.cassdk.carddetail;

import android.view.View;
import android.widget.Toast;

import com.jalvevia.cassdk.ui.card.service.MyDataDetailActivity;

/**
 * 敬请期待提示框点击事件
 */
public class DetailComingSoonClickListener implements View.OnClickListener{
    public final MyDataDetailActivity activity;

    public DetailComingSoonClickListener(MyDataDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, "暂未开放,敬请期待.", Toast.LENGTH_SHORT).show();
    }
}
