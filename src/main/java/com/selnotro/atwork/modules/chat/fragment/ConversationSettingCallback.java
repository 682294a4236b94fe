/*
 * Listener for a conversation-settings request from ChatInfoFragment. Failures go to
 * ErrorHandleUtil.handleError. A success stores the captured checked value for the fragment's
 * discussion and then shows a setting-success toast.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;

class ConversationSettingCallback implements UserSyncNetService.OnUserConversationsListener {
    final ChatInfoFragment fragment;

    final boolean checked;

    ConversationSettingCallback(ChatInfoFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSetConversationsSuccess() {
        // fragment.discussion is read when the success arrives, not when the callback was built.
        fragment.updateConversationSetting(fragment.discussion, checked);
        ToastUtil.showTextToast(fragment.getString(R.string.setting_success));
    }
}
