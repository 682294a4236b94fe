package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid as tall as all its rows, for grids placed inside a scrolling list.
 */
public class AtWorkGridView extends GridView {

    public AtWorkGridView(Context context) {
        super(context);
    }

    /** The BeeWorks layout's grid mode: every mode shows all rows, so it selects nothing yet. */
    public AtWorkGridView(Context context, int gridViewMode) {
        super(context);
    }

    public AtWorkGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
