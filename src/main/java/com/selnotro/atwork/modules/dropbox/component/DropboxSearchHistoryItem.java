/*
 * A row of the dropbox search history, inflated from a layout; setData puts one earlier keyword
 * into its only text view.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

/**
 * One earlier keyword of the dropbox search.
 */
public class DropboxSearchHistoryItem extends LinearLayout {

    private TextView keywordView;

    public DropboxSearchHistoryItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_dropbox_search_history, this);
        // The view is looked up once in the constructor and reused by every setData call.
        keywordView = findViewById(R.id.tv_dropbox_search_history);
    }

    public void setData(String keyword) {
        keywordView.setText(keyword);
    }
}
