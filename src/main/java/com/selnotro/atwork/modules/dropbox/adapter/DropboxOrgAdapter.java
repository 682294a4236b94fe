/*
 * Backs an expandable organization picker in which each group is a key of the grouped-discussions
 * map and its children are that key's discussions. The group header looks the key up through
 * OrganizationManager. Group order follows the map's iteration order, and every group lookup walks
 * the key set through getGroupKey. Until setGroupedDiscussions supplies a map, the counts are
 * zero, getChild returns null and getGroup returns an empty string.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.dropbox.component.DropboxOrgChileItemView;
import com.selnotro.atwork.modules.dropbox.component.DropboxOrgGroupItemView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import theme.skin.ThemeManager;

/**
 * 选择组织Adapter
 */
public class DropboxOrgAdapter extends BaseExpandableListAdapter {
    private Context context;

    private Map<String, List<Discussion>> groupedDiscussions;
    private boolean checkable;

    public DropboxOrgAdapter(Context context, boolean checkable){
        this.context = context;
        this.checkable = checkable;
    }

    @Override
    public Discussion getChild(int groupPosition, int childPosition) {
        if (groupedDiscussions == null) {
            return null;
        }
        // Each key in the map must hold a non-null list, because the list is dereferenced directly
        // here and in getChildrenCount.
        return groupedDiscussions.get(getGroupKey(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new DropboxOrgChileItemView(context);
        }
        DropboxOrgChileItemView view = (DropboxOrgChileItemView) convertView;
        // The last-row flag is derived from the child count rather than from isLastChild: with
        // three children, only position 2 passes true.
        view.setDiscussion(getChild(groupPosition, childPosition), checkable, childPosition == getChildrenCount(groupPosition) -1);
        ThemeManager.getInstance().applySkinToViews((ViewGroup) convertView);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(groupedDiscussions == null){
            return 0;
        }
        List<Discussion> list = groupedDiscussions.get(getGroupKey(groupPosition));
        return list.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        if(groupedDiscussions == null){
            return "";
        }
        return getGroupKey(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if(groupedDiscussions == null){
            return 0;
        }
        return groupedDiscussions.size();
    }

    /**
     * Walks the key set linearly and stops at the given index, so the cost grows with the
     * position; an index past the end returns an empty string.
     */
    private String getGroupKey(int groupPosition) {
        String key = "";
        int index = 0;
        Set<String> keys = groupedDiscussions.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); index++) {
            String k = iterator.next();
            if (groupPosition == index) {
                key =  k;
                break;
            }
        }
        return key;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DropboxOrgGroupItemView view = (DropboxOrgGroupItemView) (convertView == null?new DropboxOrgGroupItemView(context) : convertView);
        // The group string is the key handed to OrganizationManager to find the organization shown
        // in the header.
        view.setOrganization(OrganizationManager.getInstance().getOrganization(context, getGroup(groupPosition)), isExpanded);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift when the map changes, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroupedDiscussions(Map<String, List<Discussion>> groupedDiscussions) {
        this.groupedDiscussions = groupedDiscussions;
        notifyDataSetChanged();
    }
}
