/*
 * Finishes the held BaseFragmentActivity on each click. Unlike the setting listeners, it does no
 * AntiShakeUtil check before closing the page.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.ui.BaseFragmentActivity;

/**
 * 点击后关闭当前页面
 */
public class FinishActivityClickListener implements View.OnClickListener {
    private final BaseFragmentActivity activity;

    public FinishActivityClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
