package com.selnotro.atwork.component.viewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as high as the page it shows. Its adapter tags each page TAG_PREFIX + position, so the
 * pager finds the shown page and measures it; on a page change the pager lays itself out again.
 */
public class AdjustHeightViewPager extends ViewPager {

    public static final String TAG_PREFIX = "adjust_height_page_";

    public static final String POSITION_TAG = TAG_PREFIX;

    public AdjustHeightViewPager(Context context) {
        super(context);
        init();
    }

    public AdjustHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = findViewWithTag(TAG_PREFIX + getCurrentItem());
        if (null != page) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
