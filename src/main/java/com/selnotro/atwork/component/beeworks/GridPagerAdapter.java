/*
 * Serves a list of prepared grid views as pages, one page per list entry. A page's key is the grid
 * view itself: instantiateItem adds it to the pager, and destroyItem removes it again. The
 * Activity passed to the constructor is not kept.
 */
package com.selnotro.atwork.component.beeworks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selnotro.atwork.component.AtWorkGridView;

import java.util.List;

/**
 * One page of the BeeWorks grid pager per grid view.
 */
public class GridPagerAdapter extends PagerAdapter {

    private final List<AtWorkGridView> gridViews;

    public GridPagerAdapter(Activity activity, List<AtWorkGridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AtWorkGridView gridView = gridViews.get(position);
        container.addView(gridView);
        // Returning the view as the page's key is what lets isViewFromObject compare by identity.
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
