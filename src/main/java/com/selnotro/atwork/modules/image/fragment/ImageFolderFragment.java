/*
 * Lists every picture in the device's media store, newest first, as files in the file picker. The
 * selection list is the host FileSelectActivity's own selectedFileList, so a tap here changes that
 * list directly. After each change the fragment asks the activity to refresh its selection
 * display. onAttach must run before initView, since both the adapter and the taps use that shared
 * list.
 */
package com.selnotro.atwork.modules.image.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selnotro.atwork.files.select.BaseFileSelectFragment;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.file.adapter.FileListAdapter;
import com.selnotro.atwork.modules.file.component.FileItemLinearLayoutView;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The file picker's pictures: every picture of the media store, newest first, picked as files.
 */
public class ImageFolderFragment extends BaseFileSelectFragment {

    public static final String TAG = ImageFolderFragment.class.getSimpleName();

    private final List<FileData> mImages = new ArrayList<>();

    private List<FileData> mSelectedFiles;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps a reference to the activity's list, not a copy. This fragment works only inside a
        // FileSelectActivity; any other host makes the cast throw.
        mSelectedFiles = ((FileSelectActivity) activity).selectedFileList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_traversal, container, false);
    }

    @Override
    protected void initView(View view) {
        // The pictures are loaded before the adapter is built over the same list.
        loadImages();
        ListView listView = view.findViewById(R.id.file_list_view);
        listView.setAdapter(new FileListAdapter(mActivity, mImages, mSelectedFiles, isMultiSelectMode()));
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            FileData fileData = mImages.get(position);
            // When the file is not yet selected and canSelectFile returns true, the tap is
            // ignored. Deselecting always goes through.
            if (!fileData.isSelect && canSelectFile(fileData)) {
                return;
            }
            // The flag, the row's check mark and the shared list are changed together so they stay
            // in step.
            fileData.isSelect = !fileData.isSelect;
            ((FileItemLinearLayoutView) itemView).setChecked(fileData.isSelect);
            toggleFile(fileData);
        });
    }

    private void loadImages() {
        mImages.clear();
        Cursor cursor;
        try {
            cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // Without permission to read the media store, the list stays empty.
            return;
        }
        if (null == cursor) {
            return;
        }
        while (cursor.moveToNext()) {
            FileData fileData = new FileData();
            fileData.filePath = cursor.getString(0);
            fileData.title = cursor.getString(1);
            fileData.size = cursor.getLong(2);
            // DATE_MODIFIED is in seconds, so multiplying by 1000 gives milliseconds. For example,
            // 1 700 000 000 s becomes 1 700 000 000 000 ms.
            fileData.date = cursor.getLong(3) * 1000;
            fileData.fileType = FileData.FileType.File_Image;
            mImages.add(fileData);
        }
        // The cursor is closed once all rows have been read.
        cursor.close();
    }

    @Override
    protected List<FileData> getSelectedFiles() {
        // The same list object the activity holds.
        return mSelectedFiles;
    }

    @Override
    protected void toggleFile(FileData fileData) {
        // remove returns false when the file is absent, so a single call either drops the file or
        // adds it, matching by equals.
        if (!mSelectedFiles.remove(fileData)) {
            mSelectedFiles.add(fileData);
        }
        ((FileSelectActivity) mActivity).refreshSelectedStatus();
    }
}
