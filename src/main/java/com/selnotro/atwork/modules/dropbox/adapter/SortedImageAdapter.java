/*
 * Shows image entries as SortedImageItem views, each bound from the entry's mediaId and localPath.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.modules.dropbox.component.SortedImageItem;

import java.util.ArrayList;
import java.util.List;

public class SortedImageAdapter extends BaseAdapter {
    private Context context;
    private List<Dropbox> images = new ArrayList<>();

    public SortedImageAdapter(Context context){
        this.context = context;
    }

    @Override
    public Dropbox getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImages(List<Dropbox> images) {
        // Replaces the list by reference without notifying, so the caller must call
        // notifyDataSetChanged for the new images to appear.
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only SortedImageItem views are created here, so a recycled view can be cast and rebound.
        SortedImageItem item = (SortedImageItem) (convertView == null?new SortedImageItem(context):convertView);
        item.setImage(images.get(position).mediaId, images.get(position).localPath);
        return item;
    }
}
