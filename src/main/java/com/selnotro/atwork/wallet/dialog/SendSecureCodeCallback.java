/*
 * Network callback for sending a secure code in BindMobileFragment: both outcomes dismiss the
 * fragment's loading dialog, and only success shows a toast and calls startCountdown.
 */
package com.selnotro.atwork.wallet.dialog;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class SendSecureCodeCallback implements BaseCallBackNetWorkListener {

  final BindMobileFragment fragment;

  SendSecureCodeCallback(BindMobileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    fragment.loadingDialog.dismissLoading();
    fragment.toast(R.string.secure_code_sent_successfully);

    fragment.startCountdown();
  }

  @Override
  public void networkFail(int errorCode, String errorMsg) {
    // Failures go to the generic handler, not the WalletSetInfo module used elsewhere.
    ErrorHandleUtil.handleError(errorCode, errorMsg);

    fragment.loadingDialog.dismissLoading();
  }
}
