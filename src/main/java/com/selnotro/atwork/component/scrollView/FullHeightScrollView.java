/*
 * A ScrollView whose height is capped at nine tenths of the screen height. It can be shorter when
 * its content is. Once a context exists, the parent's own height limit is not used.
 */
package com.selnotro.atwork.component.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.selnotro.atwork.infrastructure.utils.ScreenUtils;

public class FullHeightScrollView extends ScrollView {
    public FullHeightScrollView(Context context) {
        super(context);
    }

    public FullHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();

        if(null != context) {
            // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1920 * 9
            // / 10 = 1728 px as the AT_MOST limit.
            int newHeightSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(context) * 9 / 10, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, newHeightSpec);

            return;
        }


        // Without a context the parent's spec is used as given.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
