package com.selnotro.atwork.modules.search.listener;

/**
 * Told when a search result list starts to scroll (to hide the soft keyboard).
 */
public interface OnScrollListViewListener {

    void onScroll();
}
