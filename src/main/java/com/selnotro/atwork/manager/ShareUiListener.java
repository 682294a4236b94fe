/*
 * Each of the three IUiListener callbacks shows one toast, for success, failure or cancel. The
 * response object and the error's details are not read.
 */
package com.selnotro.atwork.manager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.utils.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a share to QQ or QZone ended.
 */
public class ShareUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        ToastUtil.showToast(R.string.share_success);
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.showToast(R.string.share_fail);
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast(R.string.share_cancel);
    }
}
