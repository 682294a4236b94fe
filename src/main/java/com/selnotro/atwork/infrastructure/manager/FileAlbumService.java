/*
 * Reads audio and video entries and item counts from the device's external media store for the
 * file picker. The audio and video lists are built once and cached until refresh() clears them.
 * The first query of any kind registers a GalleryExternalObserver on the external files URI,
 * descendants included. The file and image counts query the store on every call, while the video
 * count uses the cached list. Every query sorts newest first, and a refused query yields empty
 * lists and zero counts.
 */
package com.selnotro.atwork.infrastructure.manager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.gallery.GalleryExternalObserver;
import com.selnotro.atwork.infrastructure.model.file.AudioItem;
import com.selnotro.atwork.infrastructure.model.file.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media as the file picker lists it: audio and video files and the counts of files,
 * pictures and videos, read from the media store and kept until the store changes (the gallery
 * observer it registers calls refresh).
 */
public class FileAlbumService {

    public static final String TAG = FileAlbumService.class.getSimpleName();

    /**
     * An eager singleton: the caches and the observer flag live in this one instance.
     */
    private static final FileAlbumService sInstance = new FileAlbumService();

    /**
     * Null means not read yet; an empty list means the store was read and held nothing, or the
     * query was refused.
     */
    private List<AudioItem> mAudioItems;

    private List<VideoItem> mVideoItems;

    /**
     * Set on the first query, so the observer is registered only once.
     */
    private boolean mObserving;

    public static FileAlbumService getInstance() {
        return sInstance;
    }

    /** Forgets what was read, so the next call reads the media store again. */
    public synchronized void refresh() {
        // Nulling the fields, rather than clearing the lists, leaves lists already handed out
        // unchanged for their holders.
        mAudioItems = null;
        mVideoItems = null;
    }

    /**
     * Synchronized with refresh, so a refresh cannot interleave with building the list and two
     * callers cannot build it twice.
     */
    public synchronized List<AudioItem> getAudioItems() {
        if (null == mAudioItems) {
            List<AudioItem> items = new ArrayList<>();
            // The column indexes below follow this projection's order: 0 is the path, 1 the title,
            // 2 the size.
            Cursor cursor = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.SIZE});
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    AudioItem item = new AudioItem();
                    item.path = cursor.getString(0);
                    item.title = cursor.getString(1);
                    item.size = cursor.getLong(2);
                    items.add(item);
                }
                // Closed only after every row has been read.
                cursor.close();
            }
            // Cached even when empty, so after a refused query the list stays empty until
            // refresh() is called.
            mAudioItems = items;
        }
        return mAudioItems;
    }

    public synchronized List<VideoItem> getVideoItems() {
        if (null == mVideoItems) {
            List<VideoItem> items = new ArrayList<>();
            Cursor cursor = query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION});
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    VideoItem item = new VideoItem();
                    item.filePath = cursor.getString(0);
                    item.title = cursor.getString(1);
                    item.size = cursor.getLong(2);
                    // A null MIME type becomes "", so type is never null.
                    item.type = null == cursor.getString(3) ? "" : cursor.getString(3);
                    item.setDuration(cursor.getLong(4));
                    items.add(item);
                }
                cursor.close();
            }
            mVideoItems = items;
        }
        return mVideoItems;
    }

    public int getAllFileCount() {
        // Counts rows of every media type; the result is not cached, so each call runs a query.
        return count(MediaStore.Files.getContentUri("external"));
    }

    public int getImageCount() {
        return count(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public int getVideoCount() {
        // Builds and caches the video list if needed, then returns its size.
        return getVideoItems().size();
    }

    private int count(Uri uri) {
        // Only _ID is projected, since just the row count is used.
        Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns._ID});
        if (null == cursor) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private Cursor query(Uri uri, String[] projection) {
        ContentResolver resolver = BaseApplicationLike.baseContext.getContentResolver();
        if (!mObserving) {
            mObserving = true;
            // true means changes under any descendant URI of the files URI are reported as well.
            resolver.registerContentObserver(MediaStore.Files.getContentUri("external"), true, new GalleryExternalObserver());
        }
        try {
            // No selection is given, so every row of the URI comes back, newest modification
            // first.
            return resolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // Reading the media store needs the storage permission; without it the lists are empty.
            return null;
        }
    }
}
