/*
 * Receives the result of the secure-code send started in ForcedSetPayPasswordFragment. Both
 * outcomes dismiss the fragment's shared loading dialog. A failure is reported through
 * ErrorHandleUtil, and a success shows a toast and starts the 60-second resend countdown.
 */
package com.selnotro.atwork.wallet.dialog;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class SecureCodeCallback implements BaseCallBackNetWorkListener {
    final ForcedSetPayPasswordFragment ownerFragment;

    SecureCodeCallback(ForcedSetPayPasswordFragment fragment) {
        ownerFragment = fragment;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleBaseError(errorCode, errorMsg);
        ownerFragment.loadingDialog.dismissLoading();
    }

    @Override
    public void onSuccess() {
        ownerFragment.loadingDialog.dismissLoading();
        ownerFragment.toast(R.string.secure_code_sent_successfully);
        ownerFragment.startCountdown();
    }
}
