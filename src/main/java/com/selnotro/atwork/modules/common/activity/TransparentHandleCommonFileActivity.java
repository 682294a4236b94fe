package com.selnotro.atwork.modules.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnotro.atwork.cordova.plugin.model.OpenFileDetailRequest;
import com.selnotro.atwork.manager.download.DownloadNotificationManager;
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment;
import com.selnotro.atwork.support.BaseActivity;

/**
 * A see-through screen that handles a file from outside any screen: a download notice's file is
 * opened (images in the viewer, other files in the file status screen), and a file status request
 * is shown over whatever is below until it closes.
 */
public class TransparentHandleCommonFileActivity extends BaseActivity {

    private static final String DATA_REQUEST_CODE = "DATA_REQUEST_CODE";

    private static final String DATA_FILE_PATH = "DATA_FILE_PATH";

    private static final String DATA_URL = "DATA_URL";

    private static final String DATA_OPEN_FILE_DETAIL_REQUEST = "DATA_OPEN_FILE_DETAIL_REQUEST";

    /** For a download notice: the downloaded file at filePath, fetched from url. */
    public static Intent getIntent(Context context, int requestCode, String filePath, String url) {
        Intent intent = new Intent(context, TransparentHandleCommonFileActivity.class);
        intent.putExtra(DATA_REQUEST_CODE, requestCode);
        intent.putExtra(DATA_FILE_PATH, filePath);
        intent.putExtra(DATA_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** For a file status request. */
    public static Intent getIntent(Context context, OpenFileDetailRequest request) {
        Intent intent = new Intent(context, TransparentHandleCommonFileActivity.class);
        intent.putExtra(DATA_OPEN_FILE_DETAIL_REQUEST, request);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenFileDetailRequest request = getIntent().getParcelableExtra(DATA_OPEN_FILE_DETAIL_REQUEST);
        if (null == request) {
            DownloadNotificationManager.INSTANCE.checkFileEncryption(getIntent().getStringExtra(DATA_FILE_PATH));
            finish();
            return;
        }
        if (null == savedInstanceState) {
            CommonFileStatusFragment fragment = new CommonFileStatusFragment();
            fragment.setFileData(null, request);
            fragment.setOnFileViewLifecycle(this::finish);
            fragment.show(getSupportFragmentManager(), "FILE_DIALOG");
        }
    }
}
