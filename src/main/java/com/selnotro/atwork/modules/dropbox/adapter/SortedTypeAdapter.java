/*
 * Drives an expandable list of files of one type, grouped under heading strings taken from the
 * ordered map keys and drawn as DropboxTimelineItemView headers. For images, each group has a
 * single child row, a SortedTypeItem that receives the whole group list; for any other type, each
 * file gets its own DropboxFileItem row. Every access to a group's items goes through
 * getGroupItems, which sorts that group newest first, and every group lookup walks the key set in
 * insertion order through getGroupKey.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.component.DropboxFileItem;
import com.selnotro.atwork.modules.dropbox.component.DropboxTimelineItemView;
import com.selnotro.atwork.modules.dropbox.component.SortedTypeItem;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SortedTypeAdapter extends BaseExpandableListAdapter {
    private LinkedHashMap<String, List<Dropbox>> groups = new LinkedHashMap<>();
    private Dropbox.DropboxFileType fileType;
    private Context context;
    private DropboxConfig config;
    /**
     * No setter replaces this set, so it stays empty and file rows here are bound with nothing
     * selected.
     */
    private Set<String> selectedPaths = new HashSet<>();
    private SortedTypeItem.OnImageGridItemClickListener imageClickListener;
    private DropboxFileItem.OnItemIconClickListener iconClickListener;

    public SortedTypeAdapter(Context context, LinkedHashMap<String, List<Dropbox>> groups, Dropbox.DropboxFileType fileType, DropboxConfig config, SortedTypeItem.OnImageGridItemClickListener imageClickListener, DropboxFileItem.OnItemIconClickListener iconClickListener){
        this.context = context;
        this.groups = groups;
        this.fileType = fileType;
        this.config = config;
        this.imageClickListener = imageClickListener;
        this.iconClickListener = iconClickListener;
    }

    @Override
    public Dropbox getChild(int groupPosition, int childPosition) {
        return getGroupItems(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // An image group has one child row that receives the whole group list, so childPosition is
        // always 0 here.
        if(fileType == Dropbox.DropboxFileType.Image){
            if(convertView == null){
                convertView = new SortedTypeItem(context, imageClickListener);
            }
            SortedTypeItem sortedTypeItem = (SortedTypeItem) convertView;
            sortedTypeItem.setList(getGroupItems(groupPosition));
            // The divider is hidden only on the very last row of the last group: with two groups,
            // group 1's final child hides it and every other row shows it.
            if(groupPosition == getGroupCount()-1 && childPosition == getChildrenCount(groupPosition)-1){
                sortedTypeItem.setLineVisible(false);
            }else {
                sortedTypeItem.setLineVisible(true);
            }
        }else {
            if(convertView == null){
                convertView = new DropboxFileItem(context);
            }
            DropboxFileItem fileItem = (DropboxFileItem) convertView;
            // File rows are bound in Normal mode and are not selectable.
            fileItem.setDropbox(getChild(groupPosition, childPosition), DropboxBaseActivity.DisplayMode.Normal, selectedPaths, false, config);
            fileItem.setOnItemSelectedListener(iconClickListener);
            if(groupPosition == getGroupCount()-1 && childPosition == getChildrenCount(groupPosition)-1){
                fileItem.setLineVisible(false);
            }else {
                fileItem.setLineVisible(true);
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Images report one child per group because the single SortedTypeItem holds the group's
        // full list.
        if(Dropbox.DropboxFileType.Image.equals(fileType)){
            return 1;
        }else {
            return getGroupItems(groupPosition).size();
        }
    }

    @Override
    public String getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new DropboxTimelineItemView(context);
        }
        DropboxTimelineItemView timelineItem = (DropboxTimelineItemView) convertView;
        timelineItem.setTimeLine(getGroup(groupPosition));
        // Header dividers are always shown, unlike child rows, where the last row hides its line.
        timelineItem.setLineVisible(true);
        return timelineItem;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private List<Dropbox> getGroupItems(int groupPosition) {
        String key = getGroupKey(groupPosition);
        // The group's own list in the map is sorted in place on every call, so its order also
        // changes for any other holder of that list.
        List<Dropbox> items = groups.get(key);
        // 按时间倒序
        Collections.sort(items, (d1, d2) -> {
            // lastModifyTime values are wrapped in Dates and compared in reverse, so 2000 sorts
            // before 1000 and the newest file comes first.
            Date date1 = new Date(d1.lastModifyTime);
            Date date2 = new Date(d2.lastModifyTime);
            return date2.compareTo(date1);
        });
        return items;
    }

    /**
     * Walks every key without stopping early and keeps the one at the given index, following the
     * map's insertion order; an index past the end leaves the empty string.
     */
    private String getGroupKey(int groupPosition){
        int index = 0;
        String key = "";
        Set<String> keys = groups.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); index++) {
            String k = iterator.next();
            if (groupPosition == index) {
                key =  k;
            }
        }
        return key;
    }

}
