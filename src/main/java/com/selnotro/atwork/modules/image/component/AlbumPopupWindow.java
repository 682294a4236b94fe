/*
 * Shows a full-width popup listing media albums, built from the given selections through an
 * ImageAlbumAdapter. Tapping a row passes its position to the MediaAlbumListener and then closes
 * the popup.
 */
package com.selnotro.atwork.modules.image.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.MediaSelection;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.media.picker.ImageAlbumAdapter;
import com.selnotro.atwork.modules.image.listener.MediaAlbumListener;

import java.util.List;

public class AlbumPopupWindow extends PopupWindow {
    private ListView listView;
    private ImageAlbumAdapter adapter;
    

    public AlbumPopupWindow(final Activity activity, List<MediaSelection> mediaSelections, final MediaAlbumListener listener) {

        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = mLayoutInflater.inflate(R.layout.component_image_album, null);
        listView = (ListView) root.findViewById(R.id.image_album_listview);
        adapter = new ImageAlbumAdapter(activity, mediaSelections);
        listView.setAdapter(adapter);


        // The popup height is a fixed 500 dp, converted to pixels for the current screen density.
        int height = DensityUtils.dip2px(activity, 500.0F);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(height);
        setFocusable(true);
        setContentView(root);
        // A background drawable is set because on older Android a PopupWindow without one ignores
        // outside touches, so setOutsideTouchable alone would not dismiss it.
        setBackgroundDrawable(new PaintDrawable());
        setOutsideTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the raw list position and must map it back to the album
                // itself. dismiss runs after the callback, so the popup closes on every selection.
                listener.onAlbumSelected(position);
                dismiss();
            }
        });
    }
}
