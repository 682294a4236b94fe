/*
 * Builds a sectioned list in which each AppGroup row is a title, a grid of apps or a placeholder,
 * chosen by the group's type field. setItems swaps in the data and redraws, while setEditMode only
 * stores a flag that rows read on their next bind. Title rows call AppRemoveListener when clicked,
 * and their edit button opens the custom sort screen. App rows receive the remove and mail
 * listeners plus the width from calculateItemWidth. Every row is reskinned after it is bound.
 */
package com.selnotro.atwork.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.modules.app.activity.AppListCustomSortActivity;
import com.selnotro.atwork.modules.app.component.AppGroupItemEmptyView;
import com.selnotro.atwork.modules.app.component.AppGroupItemView;
import com.selnotro.atwork.modules.app.component.AppGroupTitleView;
import com.selnotro.atwork.modules.app.inter.AppRemoveListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.support.BackHandledFragment;
import theme.skin.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AppGroupAdapter extends BaseAdapter {

    private Activity activity;

    private int itemWidth;

    private List<AppGroup> items;

    private boolean editMode;

    private AppRemoveListener removeListener;

    private BackHandledFragment.OnK9MailClickListener mailClickListener;

    public AppGroupAdapter(Activity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();
        // Computed once at construction, so a later change in screen width is not reflected.
        this.itemWidth = calculateItemWidth();
    }

    /**
     * Static and based on the application context, so it works without an adapter instance.
     * Example: on a 1080 px wide screen where 82dp converts to 246 px, (1080 - 984) / 5 gives 19
     * after integer division. That is the space left beside four 82dp cells, split five ways.
     */
    public static int calculateItemWidth() {
        //这里使用了业务常量 5 4 82 要注意
        return (ScreenUtils.getScreenWidth(BaseApplicationLike.baseContext) - DensityUtils.dp2px(BaseApplicationLike.baseContext, 82.0F) * 4) / 5;
    }

    @Override
    public AppGroup getItem(int position) {
        // Out-of-range positions return null instead of throwing. getItemViewType and getView both
        // handle that null.
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, -1.
        return -1;
    }

    public void setItems(List<AppGroup> items) {
        // The list is kept by reference, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setRemoveListener(AppRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setMailClickListener(BackHandledFragment.OnK9MailClickListener listener) {
        this.mailClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        // 区域 1; 区域内应用 1; 区域内加号 1
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no group defaults to type 1, an app row. Otherwise the group's own type
        // is used, which must lie in 0..2 to fit getViewTypeCount.
        int type = 1;
        AppGroup group = getItem(position);
        if (group != null) {
            type = group.type;
            if (1 == type && CollectionUtil.isEmpty(group.apps)) {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppGroup group = getItem(position);
        // Title listeners are attached only when the view is created. They read removeListener and
        // activity at click time, so a later setRemoveListener still reaches reused title views.
        if (convertView == null) {
            int type = getItemViewType(position);
            // 1: 应用, 0: 标题, 2: 加号
            if (1 == type) {
                convertView = new AppGroupItemView(activity);
            } else if (type == 0) {
                convertView = new AppGroupTitleView(activity);
                ((AppGroupTitleView)convertView).setOnClickListener(v -> {
                    if (removeListener!=null) {
                        // Clicking the title passes false to removeMode.
                        removeListener.removeMode(false);
                    }
                });
                ((AppGroupTitleView)convertView).getTvEdit().setOnClickListener(v -> {
                    Intent i = AppListCustomSortActivity.AppSortLauncher.createIntent(activity);
                    activity.startActivity(i);
                });
            } else if (2 == type) {
                convertView = new AppGroupItemEmptyView(activity);
            }
        }
        if (group != null) {
           
            // The branch is chosen by the view's class rather than the type number, so a reused
            // view gets the bind that matches it.
            if (convertView instanceof AppGroupItemView) {
                ((AppGroupItemView) convertView).setAppRemoveListener(removeListener);
                ((AppGroupItemView) convertView).setMailClickListener(mailClickListener);
                ((AppGroupItemView) convertView).bind(group, editMode, itemWidth);
            } else if (convertView instanceof AppGroupTitleView) {
                ((AppGroupTitleView) convertView).setCategoryName(group.name);
                // The edit button shows only while the group is in remove mode.
                if(group.removeMode){
                    ((AppGroupTitleView)convertView).setEditVisibility(View.VISIBLE);
                }else {
                    ((AppGroupTitleView)convertView).setEditVisibility(View.GONE);
                }
            }
        }

        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);

        return convertView;
    }

    public void setEditMode(boolean editMode) {
        // No refresh happens here. Visible rows change only when getView runs again.
        this.editMode = editMode;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }
}
