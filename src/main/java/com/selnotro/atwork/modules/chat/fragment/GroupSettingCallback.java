/*
 * Finishes a group setting request from ChatInfoFragment, with a loading dialog that is already
 * showing. Both outcomes dismiss that dialog. Failures are reported under the Group module; a
 * success saves the fragment's discussion, refreshes its info and shows a success toast.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;

class GroupSettingCallback implements BaseCallBackNetWorkListener {
    final LoadingDialogController loadingDialog;

    final ChatInfoFragment fragment;

    GroupSettingCallback(ChatInfoFragment fragment, LoadingDialogController loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        loadingDialog.dismissLoading();
        ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        // Saving and refreshing both happen before the dialog is dismissed.
        fragment.saveDiscussion(fragment.discussion);
        fragment.refreshDiscussionInfo();
        loadingDialog.dismissLoading();
        ToastUtil.showTextToast(fragment.getString(R.string.setting_success));
    }
}
