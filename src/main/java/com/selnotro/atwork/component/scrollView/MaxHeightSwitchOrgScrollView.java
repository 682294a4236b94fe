package com.selnotro.atwork.component.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;

/**
 * A ScrollView whose height is capped at a fixed 290 dp. It can be shorter when its content is.
 * Once a context exists, the parent's own height limit is not used.
 */
public class MaxHeightSwitchOrgScrollView extends ScrollView {
    public MaxHeightSwitchOrgScrollView(Context context) {
        super(context);
    }

    public MaxHeightSwitchOrgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        if (null != context) {
            // The cap is converted to pixels by DensityUtils, so it follows screen density rather
            // than screen size.
            int newHeightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(context, 290), View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, newHeightSpec);

            return;
        }

        // Without a context the parent's spec is used as given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
