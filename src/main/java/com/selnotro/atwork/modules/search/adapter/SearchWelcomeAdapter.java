/*
 * Feeds a RecyclerView with one row per search category for the search welcome screen, leaving out
 * SEARCH_ALL. The constructor filters the given categories into an array once. getItemCount and
 * onBindViewHolder both read that array, and each bound row shows the label SearchContentHelper
 * gives for its category.
 */
package com.selnotro.atwork.modules.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.feature.search.util.SearchContentHelper;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.modules.search.model.SearchContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchWelcomeAdapter extends RecyclerView.Adapter {
    /**
     * Filtered copy set once by filterContents; its length is the item count.
     */
    private SearchContent[] contents;

    private final LayoutInflater inflater;

    public SearchWelcomeAdapter(Context context, SearchContent[] contents) {
        inflater = LayoutInflater.from(context);
        filterContents(contents);
    }

    private void filterContents(SearchContent[] contents) {
        //欢迎页过滤掉搜索全部
        List<SearchContent> tmpList = new ArrayList<>(Arrays.asList(contents));
        // The ArrayList copy is needed because the list from Arrays.asList is fixed-size and would
        // reject remove. remove(Object) drops only the first SEARCH_ALL, so {SEARCH_ALL,
        // SEARCH_USER, SEARCH_APP} becomes {SEARCH_USER, SEARCH_APP}.
        tmpList.remove(SearchContent.SEARCH_ALL);
        this.contents = tmpList.toArray(new SearchContent[0]);
    }


    @Override
    public int getItemCount() {
        return contents.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only WelcomeEntryViewHolder instances.
        WelcomeEntryViewHolder viewHolder = (WelcomeEntryViewHolder) holder;
        SearchContent content = contents[position];
        viewHolder.titleView.setText(SearchContentHelper.getLabel(content));

        if ((position + 1) % contents.length == 0) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_welcome_entry, parent, false);
        WelcomeEntryViewHolder viewHolder = new WelcomeEntryViewHolder(view);
        // The divider's layout height is taken from ViewUtil's height for the title view, once per
        // created holder rather than on each bind.
        viewHolder.dividerView.getLayoutParams().height = ViewUtil.getViewHeight(viewHolder.titleView);
        return viewHolder;
    }

    public static class WelcomeEntryViewHolder extends RecyclerView.ViewHolder {
        public View dividerView;
        public TextView titleView;
        public WelcomeEntryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_welcome_entry);
            dividerView = itemView.findViewById(R.id.v_divider);

        }
    }
}
