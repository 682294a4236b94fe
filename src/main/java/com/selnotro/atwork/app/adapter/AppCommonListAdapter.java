/*
 * Supplies a list view with the apps of one AppGroup and draws each app as an AppItemCommonView.
 * setGroup replaces the data and the edit flag, then triggers a redraw. The background resource
 * and click listener are read again on every getView, so they apply to rows bound after they are
 * set. Each row is rebound in full and then reskinned through ThemeManager.
 */
package com.selnotro.atwork.app.adapter;

import android.app.Activity;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.app.component.AppItemCommonView;
import com.selnotro.atwork.modules.app.inter.OnAppItemClickEventListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import theme.skin.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class AppCommonListAdapter extends BaseAdapter {

    private Activity activity;

    private List<App> apps;

    private AppGroup group;

    private boolean editMode;

    private OnAppItemClickEventListener clickListener;

    private int backgroundRes;

    public AppCommonListAdapter(Activity activity) {
        // Starts empty, so getCount returns 0 until setGroup is called.
        this.apps = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public App getItem(int position) {
        return apps.get(position);
    }

    /**
     * group must be non-null. The adapter keeps group.apps itself rather than a copy, so changes
     * made to that list later show up on the next refresh.
     */
    public void setGroup(AppGroup group, boolean editMode) {
        this.group = group;
        this.apps = group.apps;
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setClickListener(OnAppItemClickEventListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an app's id changes when the list shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only one view type exists, so every recycled view is an AppItemCommonView and the cast
        // below holds.
        if (convertView == null) {
            convertView = new AppItemCommonView(activity);
        }

        AppItemCommonView customView = (AppItemCommonView) convertView;
        customView.getCustomView().setBackgroundResource(backgroundRes);
        customView.bind(group, getItem(position), editMode);
        customView.setOnAppItemClickEventListener(clickListener);

        // This runs after binding, so the skin is applied to the row's current child views,
        // including views that were reused.
        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);

        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // On SDK 24 and above the call is dropped and the observer stays registered with the base
        // adapter. Below 24 the normal removal runs.
        if (24 > Build.VERSION.SDK_INT) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
