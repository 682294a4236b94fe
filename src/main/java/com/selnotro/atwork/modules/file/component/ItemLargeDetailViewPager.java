/*
 * Adapts the platform page listener: setOnPageChangeListener registers a listener that forwards
 * scroll events unchanged and, on selection, also passes the position selected before.
 */
package com.selnotro.atwork.modules.file.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A pager of enlarged pictures whose listener also hears which page was left. */
public class ItemLargeDetailViewPager extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position, int lastPosition);
    }

    public ItemLargeDetailViewPager(Context context) {
        super(context);
    }

    public ItemLargeDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds rather than replaces, so calling it twice registers two listeners, each with its own
     * lastPosition.
     */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Seeded with the page current when the listener is added: starting on page 0 and
            // swiping to page 1 reports onPageSelected(1, 0).
            private int lastPosition = getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The old value is read before the new one is stored so the callback gets the page
                // just left.
                int last = lastPosition;
                lastPosition = position;
                listener.onPageSelected(position, last);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
