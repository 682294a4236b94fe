/*
 * RecyclerView adapter for one page of search results, mixing header rows and result rows. The
 * view type comes from the item's class and decides both which view is created and how it is
 * bound. A click on a result row is turned into the row's current position and item and passed to
 * the listener.
 */
package com.selnotro.atwork.modules.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.component.TitleItemView;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.search.component.SearchListItemView;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;

import java.util.List;

public class SearchResultListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and never copied, so changes made to this list by its owner show up on the
     * next bind.
     */
    private List<ShowListItem> items;

    private Context context;

    private String keyword;

    private OnMainHandleClickListener itemClickListener;

    /**
     * Handed to each result row view only when it is created, so it must be set before the first
     * rows are built.
     */
    private SearchAction searchAction = SearchAction.DEFAULT;

    public SearchResultListAdapter(Context context, List<ShowListItem> data) {
        this.context = context;
        this.items = data;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnItemClickListener(OnMainHandleClickListener listener) {
        itemClickListener = listener;
    }

    public void setSearchAction(SearchAction searchAction) {
        this.searchAction = searchAction;
    }

    @Override
    public int getItemCount() {
        // The data list must be non-null.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ShowListItem item = items.get(position);

        if (item instanceof SearchTextTitleItem) {
            return 0;

        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        ShowListItem item = items.get(position);

        // Relies on onCreateViewHolder using the same type codes, so the holder casts below match.
        if (type == 0) {
            SearchTextTitleItem title = (SearchTextTitleItem)item;
            TitleItemViewHolder titleHolder = (TitleItemViewHolder)holder;
            titleHolder.titleView.setTitle(item.getTitle());

            // Both styles are applied explicitly because a recycled header holder may still carry
            // the other style.
            if (title.isTip ){
                titleHolder.titleView.applyTipTextStyle();
                titleHolder.titleView.applyTipBackground();
            }else {
                titleHolder.titleView.applyNormalTextStyle();
                titleHolder.titleView.applyNormalBackground();
            }

        } else {
            SearchListItemViewHolder viewHolder = (SearchListItemViewHolder)holder;
            viewHolder.itemView.setItem(item, keyword);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only result rows get a click listener, so header rows never reach itemClickListener.
        if (viewType == 0) {
            TitleItemView view = new TitleItemView(context);
            return new TitleItemViewHolder(view);

        } else {
            SearchListItemView view = new SearchListItemView(context, searchAction);
            SearchListItemViewHolder viewHolder = new SearchListItemViewHolder(view);

            view.setOnClickListener(v -> {

                if (itemClickListener != null) {
                    // A row that is being removed or laid out has no adapter position, and its
                    // click is ignored.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The item is read from the list at click time, not captured when the holder
                    // was created.
                    itemClickListener.onItemClick(position, items.get(position));
                }
            });
            return viewHolder;
        }
    }

    /**
     * Each holder casts its view once in the constructor, so binding can reach the typed view
     * directly.
     */
    public static class TitleItemViewHolder extends RecyclerView.ViewHolder {
        public TitleItemView titleView;

        public TitleItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TitleItemView)itemView;
        }
    }

    public static class SearchListItemViewHolder extends RecyclerView.ViewHolder {
        public SearchListItemView itemView;

        public SearchListItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = (SearchListItemView) itemView;
        }
    }


    /**
     * Receives the adapter position and the item shown at that position.
     */
    public interface OnMainHandleClickListener {
        void onItemClick(int position, ShowListItem item);
    }
}
