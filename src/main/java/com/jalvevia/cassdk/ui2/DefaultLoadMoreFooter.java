/*
 * Builds a load-more footer: a full-width FrameLayout 50dp tall, with a centered 30dp ProgressBar
 * and a centered hint text stacked on top of each other. createView assigns progressBar and
 * hintText, so setLoading must only be called after it. Until then both children are visible and
 * overlap.
 */
package com.jalvevia.cassdk.ui2;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevia.cassdk.widget.xRecyclerView;

public final class DefaultLoadMoreFooter extends xRecyclerView.LoadMoreFooter {

    public DefaultLoadMoreFooter(ViewGroup parent) {
        super(parent);
    }

    @Override
    public View createView() {
        Context context = parent.getContext();
        FrameLayout layout = new FrameLayout(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts dp to pixels using screen density. For example, at density 2.0, 50dp gives
        // 100px. The int cast truncates any fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, metrics);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height));

        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, metrics);
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(width, width);
        progressBar = new ProgressBar(context);
        progressBarParams.gravity = Gravity.CENTER;
        layout.addView(progressBar, progressBarParams);

        hintText = new TextView(context);
        hintText.setText("上拉加载更多");
        hintText.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintParams.gravity = Gravity.CENTER;
        layout.addView(hintText, hintParams);
        return layout;
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        hintText.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public View progressBar;
    public TextView hintText;
}
