/*
 * Adapter for the media picker. It sets each item's isSelected flag by matching its filePath
 * against the selected list, both at construction and in updateData. It then binds items into
 * MediaSelectItemView rows, and the checkbox can be hidden.
 */
package com.selnotro.atwork.media.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.modules.image.component.MediaSelectItemView;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectAdapter extends BaseAdapter {

    private static final String TAG = MediaSelectAdapter.class.getSimpleName();

    private Context context;
    private List<MediaItem> items;
    private List<MediaItem> selectedItems;
    private boolean checkBoxHidden;


    /**
     * Every view created in getView is recorded here; recycled views are not added again.
     */
    private List<MediaSelectItemView> itemViews = new ArrayList<>();

    public MediaSelectAdapter(Context context, List<MediaItem> items, List<MediaItem> selectedItems) {
        if (context == null || items == null || selectedItems == null) {
            throw new IllegalArgumentException("invalid argument on " + TAG);
        }
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        initSelection();
    }

    /**
     * Clears each flag first so earlier marks don't linger, then sets it when a selected entry has
     * the same filePath. For example, items a, b, c with selected list [b] leave only b marked.
     * Null entries are skipped, and each selected entry needs a non-null filePath. The shared
     * MediaItem objects are changed in place.
     */
    private void initSelection() {
        for (MediaItem item : items) {
            if (item == null) {
                continue;
            }
            item.isSelected = false;
            for (MediaItem selectedItem : selectedItems) {
                if (selectedItem == null) {
                    continue;
                }
                if (selectedItem.filePath.equals(item.filePath)) {
                    item.isSelected = true;
                    break;
                }
            }
        }
    }

    /**
     * Unlike the constructor, this does not check for null. It recomputes the selection flags and
     * then refreshes the list.
     */
    public void updateData(List<MediaItem> items, List<MediaItem> selectedItems) {
        this.items = items;
        this.selectedItems = selectedItems;
        initSelection();
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list itself; the flag is applied on the next getView.
     */
    public void setCheckBoxHidden(boolean checkBoxHidden) {
        this.checkBoxHidden = checkBoxHidden;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new MediaSelectItemView(context);
            itemViews.add((MediaSelectItemView) convertView);
        }
        MediaSelectItemView imageItemView = (MediaSelectItemView) convertView;
        MediaItem image = items.get(position);
        imageItemView.setData(image);
        // 如果不显示多选框，那么隐藏多选框.
        if (checkBoxHidden) {
            imageItemView.setCheckBoxUnShow();
        }
        return convertView;
    }
}
