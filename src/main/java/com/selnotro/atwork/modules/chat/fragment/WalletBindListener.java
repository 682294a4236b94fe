/*
 * Result listener for WalletService.checkMobileBound, started by ChatMoreListener.checkWallet. A
 * loading dialog is created only if the service reports a long load, and onResult dismisses it
 * when one exists. It then opens GiveRedEnvelopeActivity for the current session if a mobile
 * number is bound, or WalletBindMobileActivity with ACTION_NONE if not.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Intent;

import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.model.SourceInfo;
import com.selnotro.atwork.modules.wallet.activity.GiveRedEnvelopeActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.service.WalletService;

class WalletBindListener implements WalletService.OnBindMobileResultListener {
    final ChatMoreListener listener;

    /**
     * This stays null unless onLongLoading ran, which is why onResult checks for null.
     */
    LoadingDialogController loadingDialog = null;

    WalletBindListener(ChatMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLongLoading() {
        loadingDialog = new LoadingDialogController(listener.fragment.getActivity());

        loadingDialog.showLoading();
    }

    @Override
    public void onResult(boolean bindMobile) {
        if (null != loadingDialog) {
            loadingDialog.dismissLoading();
        }

        if (bindMobile) {
            // SourceInfo is built from the fragment's session at the time the result arrives.
            SourceInfo sourceInfo = SourceInfo.create(listener.fragment.session);
            Intent intent = GiveRedEnvelopeActivity.createIntent(listener.fragment.getActivity(), sourceInfo);

            listener.fragment.startActivity(intent);

        } else {
            Intent intent = WalletBindMobileActivity.createIntent(listener.fragment.getActivity(), WalletBindMobileActivity.BindMobileActions.ACTION_NONE);
            listener.fragment.startActivity(intent);
        }
    }
}
