/*
 * Lists the local folder entries in LocalFileType's declared order, leaving out SDCard when
 * getSdCardPath finds no removable volume at construction. Each row shows its type's string
 * resource, with a count from setFolderCounts appended by position.
 */
package com.selnotro.atwork.modules.file.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's local folders: the phone's storage, pictures, videos, music and, when one is
 * inserted, the SD card, each with the number of files it holds once counted.
 */
public class LocalFileAdapter extends BaseAdapter {

    public enum LocalFileType {
        PhoneRam(R.string.file_select_phone_storage),
        Image(R.string.file_select_pictures),
        Video(R.string.file_select_videos),
        Audio(R.string.file_select_music),
        SDCard(R.string.file_select_sd_card);

        private final int titleResId;

        LocalFileType(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    private final Context mContext;

    /**
     * Fixed at construction: an SD card mounted later does not appear until a new adapter is made.
     */
    private final List<LocalFileType> mTypes = new ArrayList<>();

    /** Counts by position, as LocalFileFolderFragment fills them; 0 shows no count. */
    private int[] mFolderCounts = new int[0];

    public LocalFileAdapter(Context context) {
        mContext = context;
        for (LocalFileType type : LocalFileType.values()) {
            // Every type is kept except SDCard, which is kept only when a card path is found.
            if (type != LocalFileType.SDCard || null != getSdCardPath(context)) {
                mTypes.add(type);
            }
        }
    }

    /** The root of a removable SD card, or null when none is mounted. */
    public static String getSdCardPath(Context context) {
        // getExternalFilesDirs gives primary storage's app folder at index 0 and one per other
        // volume after it, with null for a volume not available; starting at 1 skips primary
        // storage and returns the first non-null one.
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (null == dirs[i]) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            // Cuts off the app-specific part: "/storage/sd1/Android/data/app/files" gives
            // "/storage/sd1". If the marker is missing or starts the path, the full path is
            // returned.
            int appDir = path.indexOf("/Android/data/");
            return appDir > 0 ? path.substring(0, appDir) : path;
        }
        return null;
    }

    /**
     * Indexed like mTypes; an array shorter than the list leaves the later rows without a count.
     */
    public void setFolderCounts(int[] folderCounts) {
        mFolderCounts = folderCounts;
        notifyDataSetChanged();
    }

    public String getTitle(int position) {
        return mContext.getString(mTypes.get(position).titleResId);
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (null != convertView ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
        // A position past the array, or a count of 0, shows the title alone; a count of 12 shows
        // the title followed by " (12)".
        int count = position < mFolderCounts.length ? mFolderCounts[position] : 0;
        view.setText(count > 0 ? getTitle(position) + " (" + count + ")" : getTitle(position));
        return view;
    }
}
