/*
 * Supplies a list view with the apps of one AppGroup, each drawn as an AppItemView. setGroup swaps
 * in the group, its app list and the edit flag, then redraws. The remove and mail listeners are
 * stored by setters and attached to every row on each getView, so a later change reaches rows as
 * they are rebound. Each row is reskinned after binding.
 */
package com.selnotro.atwork.app.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.app.component.AppItemView;
import com.selnotro.atwork.modules.app.inter.AppRemoveListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.support.BackHandledFragment;
import theme.skin.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {

    private Activity activity;

    private List<App> apps;

    private AppGroup group;

    private boolean editMode;

    private AppRemoveListener removeListener;

    private BackHandledFragment.OnK9MailClickListener mailClickListener;

    public AppListAdapter(Activity activity) {
        // Empty until setGroup is called, so getCount starts at 0.
        apps = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public App getItem(int position) {
        return apps.get(position);
    }

    public void setGroup(AppGroup group, boolean editMode) {
        this.group = group;
        // Keeps the group's own list, not a copy. group must be non-null.
        this.apps = group.apps;
        this.editMode = editMode;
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
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows position, so it shifts when apps are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only one view type exists, so any recycled view is an AppItemView.
        if (convertView == null) {
            convertView = new AppItemView(activity);
        }

        AppItemView appItemView = (AppItemView) convertView;
        // The group is passed alongside the app so that the row has its group context.
        appItemView.bind(group, getItem(position), editMode);
        appItemView.setAppRemoveListener(removeListener);
        appItemView.setOnK9MailClickListener(mailClickListener);

        // Skinning runs after bind, so it reaches the row's current child views.
        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // From SDK 24 up the observer is left registered. Older versions run the base removal.
        if (24 > Build.VERSION.SDK_INT) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
