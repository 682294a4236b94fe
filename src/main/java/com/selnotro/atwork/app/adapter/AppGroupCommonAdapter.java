/*
 * Lays out app groups as title rows and app-grid rows for a list view, using the group's type to
 * pick the view. setItems swaps in the data and redraws. The edit flag, custom-mode icon and click
 * listener are stored by setters and handed to each grid row on every getView. Grid rows also get
 * a width computed once from the screen, and every row is reskinned after binding.
 */
package com.selnotro.atwork.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.modules.app.component.AppGroupItemCommonView;
import com.selnotro.atwork.modules.app.component.AppGroupTitleView;
import com.selnotro.atwork.modules.app.inter.OnAppItemClickEventListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import theme.skin.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AppGroupCommonAdapter extends BaseAdapter {

    private Activity activity;

    private int itemWidth;

    private List<AppGroup> items;

    private boolean editMode;

    private OnAppItemClickEventListener clickListener;

    private int customModeIcon;

    public AppGroupCommonAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        // This must come after the activity is assigned, because calculateItemWidth reads that
        // field for the screen width and density.
        this.itemWidth = calculateItemWidth();
    }

    /**
     * Example: for a 1080 px screen where 82dp is 246 px, (1080 - 4 * 246) / 5 = 96 / 5 = 19 px
     * after integer division.
     */
    private int calculateItemWidth() {
        //这里使用了业务常量 5 4 82 要注意
        return (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 82.0F) * 4) / 5;
    }

    @Override
    public AppGroup getItem(int position) {
        // Positions outside 0..count-1 yield null, and callers below check for it.
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }

    public void setItems(List<AppGroup> items) {
        // The list is held by reference, so outside edits appear after the next
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }


    public void setEditMode(boolean editMode) {
        // Only stores the flag. Rows pick it up the next time they are bound.
        this.editMode = editMode;
    }

    public void setCustomModeIcon(int customModeRs) {
        this.customModeIcon = customModeRs;
    }

    public void setClickListener(OnAppItemClickEventListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, 0 for a title and 1 for an app grid, so group.type must be one
        // of them.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing group falls back to type 1, the grid row.
        int type = 1;
        AppGroup group = getItem(position);
        if (group != null) {
            type = group.type;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGroup group = getItem(position);
        // Views are created only when none is recycled, so the row type picks the class once per
        // view.
        if (convertView == null) {
            int type = getItemViewType(position);
            // 1: 应用, 0: 标题
            if (1 == type) {
                convertView = new AppGroupItemCommonView(activity);
            } else if (type == 0) {
                convertView = new AppGroupTitleView(activity);

            }
        }
        if (group != null) {

            // The listener and icon are set on every bind, so a reused grid row always carries the
            // adapter's current values.
            if (convertView instanceof AppGroupItemCommonView) {
                AppGroupItemCommonView customView = (AppGroupItemCommonView) convertView;
                customView.setOnAppItemClickEventListener(clickListener);
                customView.setCustomModeIcon(customModeIcon);
                customView.bind(group, editMode, itemWidth);
            } else if (convertView instanceof AppGroupTitleView) {
                ((AppGroupTitleView) convertView).setCategoryName(group.name);
            }
        }

        // The skin is applied after binding, so it reaches the row's views as they are currently
        // bound.
        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }
}
