/*
 * One entry of the dropbox's sort-by-type list, inflated from a layout. The caller sets the icon
 * and the name through two separate setters.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

/**
 * One file type of the dropbox's sort-by-type list: its icon and its name.
 */
public class SortedFileTypeItem extends LinearLayout {

    private ImageView typeIcon;

    private TextView typeName;

    public SortedFileTypeItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_sorted_file_type, this);
        typeIcon = findViewById(R.id.iv_sorted_file_type);
        typeName = findViewById(R.id.tv_sorted_file_type);
    }

    /**
     * This takes a drawable resource id, not a file type, so mapping the type to an icon is the
     * caller's job.
     */
    public void setTypeIcon(int resId) {
        typeIcon.setImageResource(resId);
    }

    public void setTypeName(String name) {
        typeName.setText(name);
    }
}
