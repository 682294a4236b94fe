package com.jalvevia.cclib.op.callback;

import com.jalvevia.cclib.op.param.NlpDownloadResponse;

/**
 * Hears the certificate a download gave, or why it failed.
 */
public interface NlpDownloadCallBack {
    void onDownloadFailed(Throwable throwable);

    void onDownloadSuccess(NlpDownloadResponse response);
}
