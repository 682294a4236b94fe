/*
 * Callback for a switch change made on ChatInfoFragment. A failure passes the error code and
 * message to ErrorHandleUtil. A success applies the checked value captured at construction and
 * then redraws the fragment.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class ChatInfoSwitchCallback implements BaseCallBackNetWorkListener {

    final ChatInfoFragment fragment;

    final boolean checked;

    ChatInfoSwitchCallback(ChatInfoFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess() {
        // The switch state is stored first and refreshView runs after it, in that order.
        fragment.updateSwitchState(checked);
        fragment.refreshView();
    }


}
