/*
 * Backs a picker list: getView reuses a row when it can, sets each FileData's isSelect from the
 * shared selection list with contains, so FileData's equals decides a match, and shows the check
 * box only when the flag stored as mPickAtOnce is false.
 */
package com.selnotro.atwork.modules.file.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.component.FileItemLinearLayoutView;

import java.util.List;

/**
 * The picker's list of files (recent files, audio, video): each row is ticked when the host's
 * selection holds the file. In the mode where a click picks the file at once no check box shows.
 */
public class FileListAdapter extends BaseAdapter {

    private final Context mContext;

    private List<FileData> mFiles;

    /**
     * Shared with the host rather than copied, so picks made elsewhere show on the next getView;
     * when null, each item's isSelect is left as it was.
     */
    private final List<FileData> mSelectedFiles;

    private final boolean mPickAtOnce;

    public FileListAdapter(Context context, List<FileData> files, List<FileData> selectedFiles, boolean multiSelectMode) {
        mContext = context;
        mFiles = files;
        mSelectedFiles = selectedFiles;
        mPickAtOnce = multiSelectMode;
    }

    /**
     * Swaps in a new list and redraws; a null list shows as empty through getCount.
     */
    public void refreshData(List<FileData> files) {
        mFiles = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mFiles ? 0 : mFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return mFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled view of this row type is reused; anything else gets a fresh row.
        FileItemLinearLayoutView itemView = convertView instanceof FileItemLinearLayoutView
                ? (FileItemLinearLayoutView) convertView : new FileItemLinearLayoutView(mContext);
        FileData fileData = mFiles.get(position);
        if (null != mSelectedFiles) {
            // Writes the selection state into the item itself on every bind, so the row's tick
            // follows the current selection.
            fileData.isSelect = mSelectedFiles.contains(fileData);
        }
        itemView.setFileData(fileData, !mPickAtOnce);
        return itemView;
    }
}
