/*
 * Builds one plain View per adapter page and colours each with a fresh oval drawable. setViewPager
 * makes the dots and hooks a page-change listener, so that select recolours them as pages change.
 */
package com.selnotro.atwork.component.beeworks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per page, the current one filled.
 */
public class CircleIndicator extends LinearLayout {

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        removeAllViews();
        // A pager with no adapter yields no dots. The count is read once here, so a later change
        // in the adapter's count does not add or remove dots.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // Each dot is 6dp square with half its size as margin on each side: at density 2, 12 px
        // dots with 6 px either side.
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        // Colours the dots for the page already shown, since onPageSelected fires only on later
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The first colour marks the dot whose index is the current position and the second
            // marks every other dot. A position with no dot leaves them all in the second colour.
            dot.setColor(i == position ? Color.parseColor("#2D7BF4") : Color.parseColor("#CFD8DC"));
            getChildAt(i).setBackground(dot);
        }
    }
}
