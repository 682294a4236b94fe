package com.selnotro.atwork.api.sdk.dropbox;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;

import java.util.List;

public class DropboxAsyncNetService {

    /** Told the preview images that a file was translated into. */
    public interface OnFileTranslateListener extends NetWorkFailListener {
        void onFileTranslateSuccess(List<String> images);
    }
}
