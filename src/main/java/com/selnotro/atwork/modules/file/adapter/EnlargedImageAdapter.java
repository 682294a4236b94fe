package com.selnotro.atwork.modules.file.adapter;

import androidx.viewpager.widget.PagerAdapter;

/** The pages of an ItemLargeDetailViewPager: one enlarged picture or video each. */
public abstract class EnlargedImageAdapter extends PagerAdapter {
}
