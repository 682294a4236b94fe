/*
 * Lists past search strings as DropboxSearchHistoryItem rows, reading straight from the list given
 * to the constructor, so changes to that list show on the next rebind.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.modules.dropbox.component.DropboxSearchHistoryItem;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<String> historyItems;

    public SearchHistoryAdapter(Context context, List<String> items){
        this.historyItems = items;
        this.context = context;
    }

    @Override
    public String getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public int getCount() {
        return historyItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row this adapter creates is a DropboxSearchHistoryItem, so a recycled view can be
        // cast and rebound with the new text.
        DropboxSearchHistoryItem item = (DropboxSearchHistoryItem) (convertView == null ? new DropboxSearchHistoryItem(context):convertView);
        item.setData(historyItems.get(position));
        return item;
    }
}
