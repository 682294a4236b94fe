/*
 * Same handling as WeChatConversationCallback, but for a BaseCallBackNetWorkListener request.
 * onSuccess sets weChatSwitch to the captured value and saves it in LoginUserInfo under the
 * session identifier. networkFail restores the switch only if the fragment is still added.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

class WeChatSettingCallback implements BaseCallBackNetWorkListener {

    final ChatInfoFragment fragment;

    final boolean checked;

    WeChatSettingCallback(ChatInfoFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        //加上判断，避免操作Activity的时候，界面已经退出了
        if (fragment.isAdded()) {
            fragment.restoreWeChatSwitch(checked);
        }
    }

    @Override
    public void onSuccess() {
        fragment.weChatSwitch.setChecked(checked);

        LoginUserInfo.getInstance().setWeChatConversationSettings(fragment.activity, fragment.sessionIdentifier, checked);
    }
}
