/*
 * Adapter that shows each MediaSelection album in an ImageAlbumItem, reusing recycled views and
 * rebinding them whenever getView is called.
 */
package com.selnotro.atwork.media.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.file.MediaSelection;
import com.selnotro.atwork.modules.image.component.ImageAlbumItem;

import java.util.List;

public class ImageAlbumAdapter extends BaseAdapter {

    private static final String TAG = ImageAlbumAdapter.class.getSimpleName();

    private Context context;
    private List<MediaSelection> images;


    /**
     * Null arguments fail straight away. The list is kept by reference, so later changes to it
     * appear after notifyDataSetChanged.
     */
    public ImageAlbumAdapter(Context context, List<MediaSelection> images) {
        if (context == null || images == null) {
            throw new IllegalArgumentException("invalid argument on " + TAG);
        }
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new view is built only when none is recycled, so every recycled view is assumed to
            // be an ImageAlbumItem.
            convertView = new ImageAlbumItem(context);
        }
        ImageAlbumItem imageItemView = (ImageAlbumItem) convertView;
        MediaSelection image = images.get(position);
        imageItemView.setImageAlbum(image);

        return convertView;
    }
}
