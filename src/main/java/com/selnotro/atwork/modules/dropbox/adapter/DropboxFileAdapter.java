/*
 * Feeds a ListView with a flat list of Dropbox entries in which day headers (entries with
 * isTimeline set) sit between file rows, binding each entry to a DropboxTimelineItemView or a
 * DropboxFileItem. File rows are bound with the shared selection set, display mode, selectable
 * flag, config and icon-click listener. The setters for data source, selection and display mode
 * each call notifyDataSetChanged so visible rows are rebound. refreshItem updates one visible row
 * in place and needs setListView to have been called first.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.selnotro.atwork.dropbox.util.DropboxGroupBuilder;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.component.DropboxFileItem;
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView;

import java.util.HashSet;
import java.util.Set;

import theme.skin.ThemeManager;

/**
 * 文件列表Adapter
 */
public class DropboxFileAdapter extends BaseAdapter {

    private Activity activity;
    private DropboxGroupBuilder dataSource;
    private boolean selectable;
    private DropboxConfig config;
    private ListView listView;
    /**
     * The constructor replaces this empty set with the caller's set, which is then shared by
     * reference, so entries the caller adds or removes show up on the next rebind.
     */
    private Set<String> selectedPaths = new HashSet<>();

    public DropboxFileAdapter(Activity activity, DropboxGroupBuilder dataSource, Set<String> selectedPaths, boolean selectable, DropboxConfig config) {
        this.activity = activity;
        this.dataSource = dataSource;
        this.selectedPaths = selectedPaths;
        this.selectable = selectable;
        this.config = config;
    }

    public void release(){
        // Every count and bind call reads dataSource.dropboxes, so none of them can run once this
        // reference is dropped.
        dataSource = null;
    }

    @Override
    public int getCount() {
        return dataSource.dropboxes.size();
    }

    @Override
    public Dropbox getItem(int position) {
        return dataSource.dropboxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 数据源为按日分组的结构，日直接作为一个item,对应DropboxTimelineItemView(时间戳)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The adapter reports a single view type, so a recycled convertView may be of the other
        // kind; a missing or mismatched view is replaced with a new one of the kind this entry
        // needs.
        boolean isTimeLineItem = dataSource.dropboxes.get(position).isTimeline;
        if(isTimeLineItem){
            if(convertView == null || convertView instanceof DropboxFileItem){
                convertView = new DropboxTimelineItemView(activity);
            }
        }else {
            if(convertView == null || convertView instanceof DropboxTimelineItemView){
                convertView = new DropboxFileItem(activity);
            }
        }
        if(convertView instanceof DropboxFileItem){
            DropboxFileItem fileItem = (DropboxFileItem) convertView;
            fileItem.setOnItemSelectedListener(iconClickListener);
            fileItem.setDropbox(dataSource.dropboxes.get(position), displayMode, selectedPaths, selectable, config);
        }
        if(convertView instanceof DropboxTimelineItemView){
            DropboxTimelineItemView timeLineItem = (DropboxTimelineItemView) convertView;
            timeLineItem.setTimeLine(dataSource.dropboxes.get(position).timeline);
        }
        // Applies the current skin to the row's view tree on every bind, whether the view is new
        // or recycled.
        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);
        return convertView;
    }

    private DropboxFileItem.OnItemIconClickListener iconClickListener;
    public void setOnItemIconClickListener(DropboxFileItem.OnItemIconClickListener listener){
        this.iconClickListener = listener;
    }

    /**
     * Null until setDisplayMode is called, and passed unchanged to every file row.
     */
    private DropboxBaseActivity.DisplayMode displayMode;
    public void setDisplayMode(DropboxBaseActivity.DisplayMode displayMode) {
        this.displayMode = displayMode;
        notifyDataSetChanged();
    }

    /**
     * 刷新可见区域内对应的item
     */
    private void updateItemView(Dropbox dropbox) throws IndexOutOfBoundsException{
        if (dropbox == null){
            return;
        }

        // Only visible rows are scanned, from the first to the last visible position. The first
        // entry whose fileId matches, ignoring case, is replaced in the data source and its row
        // redrawn; an entry that is off screen is left unchanged.
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        for (int i = start;i <= end;i++){
            Dropbox temp = (Dropbox) listView.getItemAtPosition(i);
            if (temp != null && dropbox.fileId.equalsIgnoreCase(temp.fileId)){
                dataSource.dropboxes.set(i,dropbox);
                // getChildAt counts from the first visible row, so position 12 with the first
                // visible row at 10 is child 2.
                View convertView = listView.getChildAt(i - start);
                ((DropboxFileItem)convertView).refreshView(dropbox);
                getView(i,convertView,listView);
                break;
            }
        }
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void refreshItem(Dropbox dropbox) {
        try{
            // Any exception from the refresh, including the declared IndexOutOfBoundsException or
            // one caused by a list view never being set, is printed and swallowed, so callers
            // never see it.
            updateItemView(dropbox);
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setDataSource(DropboxGroupBuilder dataSource) {
        this.dataSource = dataSource;
        notifyDataSetChanged();
    }

    public void setSelectedPaths(Set<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        notifyDataSetChanged();
    }
}
