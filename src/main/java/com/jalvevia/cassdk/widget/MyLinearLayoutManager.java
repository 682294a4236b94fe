/*
 * Linear layout manager whose vertical scrolling can be turned off by clearing scrollEnabled,
 * while horizontal scrolling is left to the base class.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class MyLinearLayoutManager extends LinearLayoutManager {

    public boolean scrollEnabled = true;

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
