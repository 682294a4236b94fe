/*
 * Lets the user pick media from a four-column grid and returns the picks. The grid holds the
 * device's pictures from the media store, followed by the album service's videos when
 * DATA_SELECT_MEDIA_TYPE_ADD contains VIDEO. Each tap flips an item's isSelected flag and its
 * place in selectedItems, within the limit from data_choose_image_request. The done bar shows the
 * running count. Tapping it finishes with RESULT_OK, the picks in tap order under
 * GET_IMAGE_LIST_FLAG, and DATA_SELECT_FULL_MODE set to false.
 */
package com.selnotro.atwork.modules.image.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.cordova.plugin.model.ChooseFilesRequest;
import com.selnotro.atwork.infrastructure.manager.FileAlbumService;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.file.SelectMediaType;
import com.selnotro.atwork.modules.image.component.MediaSelectItemView;
import com.selnotro.atwork.support.BaseActivity;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (and videos, when DATA_SELECT_MEDIA_TYPE_ADD names them) from the device's
 * media store; the picked items come back under GET_IMAGE_LIST_FLAG, at most as many as the
 * request in data_choose_image_request allows.
 */
public class MediaSelectActivity extends BaseActivity {

    private final List<MediaItem> mediaItems = new ArrayList<>();

    private final ArrayList<MediaItem> selectedItems = new ArrayList<>();

    /**
     * The limit when no request, or one without a positive maxCount, is given.
     */
    private int maxCount = 9;

    private TextView doneView;

    public static Intent getIntent(Context context) {
        return new Intent(context, MediaSelectActivity.class);
    }

    public static Intent newIntent(Context context) {
        return getIntent(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChooseFilesRequest request = (ChooseFilesRequest) getIntent().getSerializableExtra("data_choose_image_request");
        // Example: multiSelect with maxCount 5 gives 5, maxCount 5 without multiSelect gives 1,
        // and maxCount 0 keeps 9.
        if (null != request && 0 < request.fileLimit.maxCount) {
            maxCount = request.multiSelect ? request.fileLimit.maxCount : 1;
        }
        // Pictures come first in the grid, so videos take the positions after the last picture.
        mediaItems.addAll(queryImages());
        List<?> addTypes = (List<?>) getIntent().getSerializableExtra("DATA_SELECT_MEDIA_TYPE_ADD");
        if (null != addTypes && addTypes.contains(SelectMediaType.VIDEO)) {
            mediaItems.addAll(FileAlbumService.getInstance().getVideoItems());
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        doneView = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        doneView.setPadding(padding, padding, padding, padding);
        doneView.setOnClickListener(v -> finishWithSelection());
        layout.addView(doneView);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        gridView.setAdapter(new MediaAdapter());
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The grid position indexes mediaItems directly, matching the adapter's getItem.
            MediaItem item = mediaItems.get(position);
            // Deselecting always works, but selecting only works below the limit. For example,
            // with maxCount 1 and one item picked, tapping another leaves it unpicked until the
            // first is tapped off.
            if (item.isSelected) {
                item.isSelected = false;
                selectedItems.remove(item);
            } else if (selectedItems.size() < maxCount) {
                item.isSelected = true;
                selectedItems.add(item);
            }
            ((MediaSelectItemView) view).setChecked(item.isSelected);
            showCount();
        });
        layout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Fills in the count of 0 before any tap.
        showCount();
    }

    private void showCount() {
        doneView.setText(getString(R.string.media_select_done, selectedItems.size()));
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // The same list that the taps filled, in the order the items were picked.
        data.putExtra("GET_IMAGE_LIST_FLAG", selectedItems);
        data.putExtra("DATA_SELECT_FULL_MODE", false);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The device's pictures, newest first; none without the permission to read them. */
    private List<MediaItem> queryImages() {
        List<MediaItem> items = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE};
        // try-with-resources closes the cursor on every path and skips a null cursor.
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once, leaving the list empty.
            while (null != cursor && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                // Column indexes follow the projection's order: path, title, size, MIME type.
                item.filePath = cursor.getString(0);
                item.title = cursor.getString(1);
                item.size = cursor.getLong(2);
                item.type = cursor.getString(3);
                items.add(item);
            }
        } catch (SecurityException e) {
            // Returns what was read so far, which is empty when the query itself is refused.
            return items;
        }
        return items;
    }

    private class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mediaItems.size();
        }

        @Override
        public MediaItem getItem(int position) {
            return mediaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since items have no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell only if it is already a MediaSelectItemView.
            MediaSelectItemView itemView = convertView instanceof MediaSelectItemView
                    ? (MediaSelectItemView) convertView : new MediaSelectItemView(MediaSelectActivity.this);
            itemView.setData(getItem(position));
            return itemView;
        }
    }
}
