/*
 * Backs the storage browser's list from a FileFolder's items; refreshData swaps folder and
 * selection together as the browser changes folders, and getView matches each file against the
 * selection by converting it with toFileData and calling contains.
 */
package com.selnotro.atwork.modules.file.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileFolder;
import com.selnotro.atwork.modules.file.component.SDCardFileItem;

import java.util.List;

/**
 * The entries of the folder the storage browser has open; a file is ticked when the host's
 * selection holds it.
 */
public class SdcardFileAdapter extends BaseAdapter {

    private final Context mContext;

    private FileFolder mFolder;

    /**
     * Not final, since refreshData replaces it; when null, items keep their isSelect unchanged.
     */
    private List<FileData> mSelectedFiles;

    private final boolean mPickAtOnce;

    public SdcardFileAdapter(Context context, FileFolder folder, List<FileData> selectedFiles, boolean multiSelectMode) {
        mContext = context;
        mFolder = folder;
        mSelectedFiles = selectedFiles;
        mPickAtOnce = multiSelectMode;
    }

    public void refreshData(FileFolder folder, List<FileData> selectedFiles) {
        mFolder = folder;
        mSelectedFiles = selectedFiles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null folder or a folder with null items shows as empty.
        return null == mFolder || null == mFolder.items ? 0 : mFolder.items.size();
    }

    @Override
    public Object getItem(int position) {
        return mFolder.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SDCardFileItem itemView = convertView instanceof SDCardFileItem ? (SDCardFileItem) convertView : new SDCardFileItem(mContext);
        FileFolder.FileItem item = mFolder.items.get(position);
        // Folders are never matched and keep their isSelect; only files are converted to FileData
        // for the lookup.
        if (!item.isFolder() && null != mSelectedFiles) {
            item.isSelect = mSelectedFiles.contains(item.toFileData(item));
        }
        // The check box shows only when mPickAtOnce is false; SDCardFileItem hides it for folders
        // regardless.
        itemView.setFileItem(item, !mPickAtOnce);
        return itemView;
    }
}
