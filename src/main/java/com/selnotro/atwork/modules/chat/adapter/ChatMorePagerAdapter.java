/*
 * Pages a grid of ChatMoreItem entries in a ViewPager. Each page is an inflated layout holding a
 * four-column RecyclerView backed by its own ChatMoreAdapter. The listener, edit mode and row
 * count held here are copied into a page adapter when that page is instantiated, so setListener
 * and setRowCount reach only pages created afterwards. setEditMode also pushes the new mode to
 * every page adapter created so far.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.model.ChatMoreItem;

import java.util.ArrayList;
import java.util.List;

public class ChatMorePagerAdapter extends PagerAdapter {
    /**
     * The outer list holds pages and each inner list holds the items of one page; the outer size
     * is the page count.
     */
    private List<List<ChatMoreItem>> pages;
    /**
     * One adapter is added per instantiateItem, and destroyItem never removes it, so setEditMode
     * also reaches adapters of pages already removed from the container.
     */
    private List<ChatMoreAdapter> pagerAdapters = new ArrayList<>();
    private Context context;
    private boolean editMode;
    private ChatMoreView.ChatMoreViewListener listener;
    private int rowCount;

    public ChatMorePagerAdapter(Context context, List<List<ChatMoreItem>> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pager_chat_more, null);

        if (itemView.getParent() == null) {
            container.addView(itemView);
        }

        RecyclerView rvItemPagerMoreContent = (RecyclerView) itemView.findViewById(R.id.rv_item_pager_chat_more);
        // The grid's recycled pool keeps up to 8 views of view type 0.
        rvItemPagerMoreContent.getRecycledViewPool().setMaxRecycledViews(0, 8);
        rvItemPagerMoreContent.setLayoutManager(new GridLayoutManager(context, 4));
        ChatMoreAdapter chatMoreAdapter = new ChatMoreAdapter(context, pages.get(position));
        chatMoreAdapter.setListener(listener);
        chatMoreAdapter.setEditMode(editMode);
        // The stored row count is handed to the page adapter as its offset.
        chatMoreAdapter.setOffset(rowCount);
        rvItemPagerMoreContent.setAdapter(chatMoreAdapter);
        pagerAdapters.add(chatMoreAdapter);

        return itemView;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (ChatMoreAdapter pagerAdapter : pagerAdapters) {
            pagerAdapter.setEditMode(this.editMode);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ChatMoreView.ChatMoreViewListener listener) {
        this.listener = listener;
    }

    public void setRowCount(int count) {
        this.rowCount = count;
    }
}
