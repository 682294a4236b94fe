/*
 * Click listener that finishes the held BaseFragmentActivity on every click. It applies no
 * AntiShakeUtil check, so the first tap closes the page.
 */
package com.jalvevia.cassdk.listener;

import android.view.View;

import com.jalvevia.cassdk.ui.BaseFragmentActivity;

/**
 * 回退按钮监听器，点击后关闭当前页面
 */
public class ExitActivityClickListener implements View.OnClickListener {
    private final BaseFragmentActivity activity;

    public ExitActivityClickListener(BaseFragmentActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
