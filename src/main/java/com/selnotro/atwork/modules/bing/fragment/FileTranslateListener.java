/*
 * Ends the loading state of a CommonFileStatusView after a Dropbox file conversion and then reacts
 * to the outcome. On failure it shows a toast chosen by error code; on success it opens a preview
 * pager of the returned images.
 */
package com.selnotro.atwork.modules.bing.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.dropbox.DropboxAsyncNetService;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.utils.ToastUtil;

import java.util.List;

class FileTranslateListener implements DropboxAsyncNetService.OnFileTranslateListener {
    final CommonFileStatusView statusView;

    FileTranslateListener(CommonFileStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        statusView.watermarkManager.dismissLoading();
        // Only error code 202401 gets the conversion-failure toast. Every other code shows the
        // generic network-error toast.
        if (errorCode == 202401) {
            ToastUtil.showToast(R.string.file_transform_fail);
        } else {
            ToastUtil.showToast(R.string.dropbox_network_error);
        }
    }

    @Override
    public void onFileTranslateSuccess(List<String> images) {
        statusView.watermarkManager.dismissLoading();
        // A null or empty image list only dismisses the loading state, with no preview and no
        // message.
        if (CollectionUtil.isEmpty(images)) {
            return;
        }

        statusView.showPreviewPager(images);
    }
}
