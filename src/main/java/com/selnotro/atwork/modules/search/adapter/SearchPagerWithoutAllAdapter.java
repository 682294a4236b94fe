/*
 * Same paging as the parent, but without the combined page, so each given tab maps to exactly one
 * page in the given order.
 */
package com.selnotro.atwork.modules.search.adapter;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.search.model.SearchContent;

import java.util.ArrayList;

public class SearchPagerWithoutAllAdapter extends com.selnotro.atwork.modules.search.adapter.SearchPagerAdapter {
    public SearchPagerWithoutAllAdapter(Context context) {
        super(context);
    }

    @Override
    public void addContents(SearchContent[] tabs) {
        // A SEARCH_ALL passed in here would still get a merged list, because getResultsForPage
        // treats that content specially.
        for (SearchContent tab : tabs) {
            contents.add(tab);
            resultsByContent.put(tab, new ArrayList<ShowListItem>());
        }
    }
}
