package com.selnotro.atwork.component.viewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A pager adapter whose pages are built like a list's rows: getView gets a page that left the
 * pager before, to bind again, or null to inflate a new one.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final Deque<View> recycledViews = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, recycledViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
