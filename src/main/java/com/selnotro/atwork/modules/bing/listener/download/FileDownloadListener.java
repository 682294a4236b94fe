/*
 * Tracks one file download and applies the download manager's progress, success and failure
 * callbacks to a shared FileStatusInfo record. Each finishing callback updates the status, hands
 * the record to the UpdateFileDataListener, unregisters itself from MediaCenterNetManager, and
 * refreshes the file-status and attachment views.
 */
package com.selnotro.atwork.modules.bing.listener.download;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment;
import com.selnotro.atwork.modules.bing.listener.UpdateFileDataListener;
import com.selnotro.atwork.utils.ToastUtil;

public class FileDownloadListener implements MediaCenterNetManager.MediaDownloadListener {

    /**
     * Mutated in place; this same instance is passed to the update listener.
     */
    public FileStatusInfo statusInfo;
    public UpdateFileDataListener updateListener;
    public FileDownloadListener(FileStatusInfo statusInfo, UpdateFileDataListener updateListener){
        this.statusInfo = statusInfo;
        this.updateListener = updateListener;
    }


    @Override
    public void downloadFailed(int errorCode, String errorMsg, boolean notifyUI) {
        // Code -99 shows no toast and resets the file to NOT_DOWNLOAD. Any other code shows the
        // failure toast and sets DOWNLOAD_FAIL.
        if(errorCode != -99){
            ToastUtil.showToast(AtworkApplicationLike.getResourceString(R.string.download_file_fail));
        }
        if (errorCode == -99) {
            statusInfo.setFileStatus(FileStatus.NOT_DOWNLOAD);
        } else {
            statusInfo.setFileStatus(FileStatus.DOWNLOAD_FAIL);
        }
        updateListener.update(statusInfo);

        MediaCenterNetManager.removeMediaDownloadListener(this);
        // When notifyUI is false only the views stay stale; the status change and the
        // unregistering above still happen.
        if (notifyUI) {
            CommonFileStatusFragment.refreshFileStatus();
            BingDetailFragment.sendRefreshAttachBroadcast();
        }
    }

    @Override
    public void downloadProgress(double value) {
        // The fraction is dropped, so 42.9 is stored as 42. Views refresh on every tick.
        statusInfo.setProgress((int) value);

        CommonFileStatusFragment.refreshFileStatus();
        BingDetailFragment.sendRefreshAttachBroadcast();
    }

    @Override
    public void downloadSuccess() {
        // Only a record still in DOWNLOADING becomes DOWNLOADED and is passed to the update
        // listener. Any other status is left alone, yet the listener is still removed and the
        // views refreshed.
        if (FileStatus.DOWNLOADING.equals(statusInfo.getFileStatus())) {
            statusInfo.setFileStatus(FileStatus.DOWNLOADED);
            updateListener.update(statusInfo);
        }

        MediaCenterNetManager.removeMediaDownloadListener(this);
        CommonFileStatusFragment.refreshFileStatus();
        BingDetailFragment.sendRefreshAttachBroadcast();
    }

    @Override
    public String getMsgId() {
        return statusInfo.getKeyId();
    }
}
