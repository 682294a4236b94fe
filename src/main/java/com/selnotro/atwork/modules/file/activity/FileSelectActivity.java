package com.selnotro.atwork.modules.file.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnotro.atwork.cordova.plugin.model.ChooseFilesRequest;
import com.selnotro.atwork.files.select.FileSourceFragment;
import com.selnotro.atwork.files.select.SdcardFileFragment;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.inter.NavigateToFragmentListener;
import com.selnotro.atwork.support.BaseActivity;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The file picker: hosts the picker's fragments (sources, local folders, storage browser, file
 * lists), which all work on one selection, and hands the picked files back to its caller under
 * "GET_FILE_LIST_FLAG" as a list of FileData.
 */
public class FileSelectActivity extends BaseActivity implements NavigateToFragmentListener {

    private static final String DATA_SELECT_MODE = "DATA_SELECT_MODE";

    private static final String DATA_SHOW_DROPBOX_ITEM = "show_dropbox_item";

    private static final String DATA_ALLOW_LARGE_FILE = "DATA_ALLOW_LARGE_FILE";

    /** What a caller may ask of the picker (single or several files, how many). */
    private static final String DATA_CHOOSE_FILES_REQUEST = "data_choose_files_request";

    public enum SelectMode {
        /** Files picked to be sent. */
        SEND
    }

    /** The picked files; the fragments change this very list. */
    public final List<FileData> selectedFileList = new ArrayList<>();

    /** Whether files over the 200 MB send limit may be picked. */
    public boolean allowLargeFile;

    /** A click picks the file and closes the picker: what a request for a single file asks. */
    private boolean mPickAtOnce;

    private int mMaxSelectCount = 9;

    private long mMaxSingleFileSize = -1;

    private long mMaxTotalFileSize = -1;

    private TextView mSendView;

    public static Intent getIntent(Context context, SelectMode selectMode, boolean showDropboxItem, boolean allowLargeFile) {
        Intent intent = new Intent(context, FileSelectActivity.class);
        intent.putExtra(DATA_SELECT_MODE, selectMode);
        intent.putExtra(DATA_SHOW_DROPBOX_ITEM, showDropboxItem);
        intent.putExtra(DATA_ALLOW_LARGE_FILE, allowLargeFile);
        return intent;
    }

    public static Intent newIntent(Context context, SelectMode selectMode, boolean showDropboxItem, boolean allowLargeFile) {
        return getIntent(context, selectMode, showDropboxItem, allowLargeFile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        allowLargeFile = getIntent().getBooleanExtra(DATA_ALLOW_LARGE_FILE, false);
        ChooseFilesRequest request = (ChooseFilesRequest) getIntent().getSerializableExtra(DATA_CHOOSE_FILES_REQUEST);
        if (null != request) {
            mPickAtOnce = !request.multiSelect;
            if (-1 != request.fileLimit.maxCount) {
                mMaxSelectCount = request.fileLimit.maxCount;
            }
        }

        findViewById(R.id.file_select_back).setOnClickListener(v -> onBackPressed());
        mSendView = findViewById(R.id.file_select_send);
        mSendView.setOnClickListener(v -> completeSelection());
        refreshSelectedStatus();

        if (null == savedInstanceState) {
            Fragment first = new FileSourceFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(DATA_SHOW_DROPBOX_ITEM, getIntent().getBooleanExtra(DATA_SHOW_DROPBOX_ITEM, false));
            first.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.file_select_content, first).commit();
        }
    }

    @Override
    public void navigateToFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.file_select_content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentById(R.id.file_select_content);
        // The storage browser goes up a folder first; then each screen goes back to the one before.
        if (current instanceof SdcardFileFragment && ((SdcardFileFragment) current).goBack()) {
            return;
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return;
        }
        finish();
    }

    /** The fragments' name for the mode where one click picks the file and completes. */
    public boolean isMultiSelectMode() {
        return mPickAtOnce;
    }

    public int getMaxSelectCount() {
        return mMaxSelectCount;
    }

    public long getMaxSingleFileSize() {
        return mMaxSingleFileSize;
    }

    public long getMaxTotalFileSize() {
        return mMaxTotalFileSize;
    }

    /** Shows how many files are picked on the send button, which works once one is. */
    public void refreshSelectedStatus() {
        mSendView.setText(getString(R.string.file_select_send, selectedFileList.size()));
        mSendView.setEnabled(!selectedFileList.isEmpty());
    }

    /** Hands the picked files back to the caller and closes the picker. */
    public void completeSelection() {
        Intent data = new Intent();
        data.putExtra("GET_FILE_LIST_FLAG", new ArrayList<>(selectedFileList));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
