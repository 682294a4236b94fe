/*
 * Shows search results as DropboxSearchResultItem rows, passing each result together with the
 * search text so the row can render it against the keyword. setResults swaps in a new list and
 * keyword together and rebinds; clear empties the current list and rebinds.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.modules.dropbox.component.DropboxSearchResultItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<Dropbox> results = new ArrayList<>();
    private String keyword;

    public SearchResultAdapter(Context context){
        this.context = context;
    }

    public void clear(){
        // This clears the list object last handed to setResults, which is held by reference, so
        // the caller's list is emptied too.
        results.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Dropbox getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setResults(List<Dropbox> results, String searchText) {
        this.results = results;
        // The keyword is stored alongside the list so that every row bound afterwards uses the
        // same search text.
        this.keyword = searchText;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropboxSearchResultItem item = (DropboxSearchResultItem) (convertView == null ? new DropboxSearchResultItem(context):convertView);
        item.setFile(results.get(position), keyword);
        return item;
    }
}
