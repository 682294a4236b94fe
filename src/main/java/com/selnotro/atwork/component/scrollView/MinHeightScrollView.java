/*
 * A ScrollView that measures exactly 100 dp tall, whatever its content or parent offer. Whenever
 * its own interception check runs, it also asks its parent to stop intercepting touches, so
 * gestures inside it aren't taken by an enclosing scrolling view.
 */
package com.selnotro.atwork.component.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;

public class MinHeightScrollView extends ScrollView {
    public MinHeightScrollView(Context context) {
        super(context);
    }

    public MinHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /** 让该ScrollView所接触到的触摸事件不被父视图拦截 */
        getParent().requestDisallowInterceptTouchEvent(true);
        // ScrollView still decides whether to take the gesture from its children, so dragging over
        // a child scrolls this view.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        if (null != context) {
            // EXACTLY fixes the height even when the content is shorter, unlike the AT_MOST caps
            // in the other scroll views.
            int newHeightSpec = View.MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(context, 100), View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, newHeightSpec);

            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
