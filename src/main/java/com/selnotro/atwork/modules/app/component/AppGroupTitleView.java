/*
 * Group header row that inflates the title layout and lets callers set the category text and the
 * edit label's visibility. getTvEdit returns the edit TextView so callers can attach their own
 * handlers.
 */
package com.selnotro.atwork.modules.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

/**
 * 组名称
 */
public class AppGroupTitleView extends LinearLayout {

    private TextView categoryName;

    private TextView editView;


    public AppGroupTitleView(Context context) {
        super(context);

        initView();
    }


    private void initView() {
        // getContext() works here because super(context) has already stored the context.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_apps_group_title, this);

        categoryName = (TextView) view.findViewById(R.id.app_category_name);
        editView = (TextView) view.findViewById(R.id.tv_edit);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setEditVisibility(int visibility) {
        editView.setVisibility(visibility);
    }

    public void setCategoryName(String categoryName) {
        this.categoryName.setText(categoryName);
    }

    public TextView getTvEdit() {
        return editView;
    }




}
