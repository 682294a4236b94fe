/*
 * Registers a ContentProvider under MediaStore's authority that answers any query with two rows, a
 * JPEG and a GIF, then opens MediaSelectActivity and reads its grid. It checks which tag views
 * each tile shows, picks the GIF, and reads the result list of MediaItem under GET_IMAGE_LIST_FLAG
 * once the done view is clicked.
 */
package com.selnotro.atwork.modules.image.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The device's pictures are offered; the ones picked come back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaSelectActivityTest {

    /** A media store holding two pictures. */
    public static class TwoPictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the caller's projection as its columns, and each row's four values
            // fill them by position; MatrixCursor rejects a row whose length differs from the
            // projection's.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "a", 100L, "image/jpeg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.gif", "b", 200L, "image/gif"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The provider serves queries only; type lookups and writes return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Whether the tile shows its view of that id: it and each group up to the tile are visible. */
    private static boolean shows(View tile, int id) {
        // Walks from the view with that id up through its parents, stopping before the tile
        // itself; any view on the way that is not VISIBLE makes the answer false.
        for (View view = tile.findViewById(id); view != tile; view = (View) view.getParent()) {
            if (View.VISIBLE != view.getVisibility()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aPickedPictureComesBack() {
        // The provider must be registered before the activity is built, so its query during setup
        // reaches it.
        Robolectric.setupContentProvider(TwoPictures.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(MediaSelectActivity.class,
                MediaSelectActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The done view and grid are found as the layout's first and second children, so the test
        // depends on that order.
        TextView doneView = (TextView) layout.getChildAt(0);
        GridView gridView = (GridView) layout.getChildAt(1);
        assertEquals(2, gridView.getAdapter().getCount());
        // The picture's tile shows no tag, the GIF's tile the GIF tag alone.
        View picture = gridView.getAdapter().getView(0, null, gridView);
        View gif = gridView.getAdapter().getView(1, null, gridView);
        assertFalse(shows(picture, R.id.tv_gif_tag) || shows(picture, R.id.iv_video_tag) || shows(picture, R.id.tv_video_duration));
        // The GIF's tile is the second row, whose MIME type is image/gif.
        assertTrue(shows(gif, R.id.tv_gif_tag));
        assertFalse(shows(gif, R.id.iv_video_tag) || shows(gif, R.id.tv_video_duration));

        // Position 1, the GIF, is passed as both position and id.
        gridView.performItemClick(gridView.getAdapter().getView(1, null, gridView), 1, 1);
        // The done text counts the picks: one pick reads Done (1).
        assertEquals("Done (1)", doneView.getText().toString());
        doneView.performClick();

        List<MediaItem> picked = (List<MediaItem>) shadowOf(activity).getResultIntent().getSerializableExtra("GET_IMAGE_LIST_FLAG");
        assertEquals(1, picked.size());
        // The result holds only the picked GIF, identified by its path.
        assertEquals("/sdcard/DCIM/b.gif", picked.get(0).filePath);
    }
}
