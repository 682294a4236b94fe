/*
 * Listener for a conversation-settings request from ChatInfoFragment. A success shows the
 * setting-success toast and passes the captured checked value to onConversationSettingChanged;
 * failures go to ErrorHandleUtil.handleError.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;

class ConversationToastCallback implements UserSyncNetService.OnUserConversationsListener {

    final ChatInfoFragment fragment;

    final boolean checked;

    ConversationToastCallback(ChatInfoFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSetConversationsSuccess() {
        // The toast appears before the fragment is told of the change.
        ToastUtil.showTextToast(fragment.getString(R.string.setting_success));
        fragment.onConversationSettingChanged(checked);
    }
}
