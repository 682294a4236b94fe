/*
 * Serves a fixed list of views as pager pages. Each view is both the page and its key, so the same
 * view object comes back each time its position is shown.
 */
package com.selnotro.atwork.component.beeworks;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * One page per image view, each kept and reused for its position.
 */
class ImagePagerAdapter extends PagerAdapter {

    private final List<? extends View> pages;

    ImagePagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        // ViewGroup.addView throws for a view that already has a parent. A page not yet removed
        // from the pager is handed back as it stands, with no second add.
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
