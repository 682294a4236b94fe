/*
 * Applies a WeChat conversation toggle from ChatInfoFragment once the settings request finishes. A
 * success sets weChatSwitch to the captured value and saves that value for the session in
 * LoginUserInfo. A failure restores the switch only while the fragment is still added.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

class WeChatConversationCallback implements UserSyncNetService.OnUserConversationsListener {

    final ChatInfoFragment fragment;
    final boolean checked;

    WeChatConversationCallback(ChatInfoFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        //加上判断，避免操作Activity的时候，界面已经退出了
        if (fragment.isAdded()) {
            // restoreWeChatSwitch receives the requested value, not an earlier one.
            fragment.restoreWeChatSwitch(checked);
        }
    }

    @Override
    public void onSetConversationsSuccess() {
        fragment.weChatSwitch.setChecked(checked);

        LoginUserInfo.getInstance().setWeChatConversationSettings(fragment.activity, fragment.sessionIdentifier, checked);
    }
}
