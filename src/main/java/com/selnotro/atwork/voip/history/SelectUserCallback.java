/*
 * Handles the login-user lookup started from the VoIP history screen. On success it adds the
 * current user to the caller's selection list and opens the user picker in VoIP select mode. On
 * network failure it passes the error to the shared handler.
 */
package com.selnotro.atwork.voip.history;

import android.content.Intent;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.List;

class SelectUserCallback implements UserAsyncNetService.OnQueryUserListener {

    final VoipHistoryFragment fragment;

    /**
     * Raw list supplied by the caller; the login user is appended to it, and it is then set as the
     * picker's already-selected items.
     */
    final List selectedUsers;

    SelectUserCallback(VoipHistoryFragment fragment, List selectedUsers) {
        this.fragment = fragment;
        this.selectedUsers = selectedUsers;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(User user) {
        selectedUsers.add(user);

        UserSelectControlAction controlAction = new UserSelectControlAction();
        controlAction.setSelectMode(UserSelectActivity.SelectMode.SELECT);
        controlAction.setSelectAction(UserSelectActivity.SelectAction.VOIP);
        controlAction.setSelectedItems(selectedUsers);
        controlAction.setHint(VoipHistoryFragment.TAG);

        // The lookup is asynchronous, so the fragment may have been detached by the time it
        // answers; getActivity() could then be null and no intent could be built.
        if (!fragment.isAdded()) {
            return;
        }
        Intent intent = UserSelectActivity.createIntent(fragment.getActivity(), controlAction);
        // Request code 1 is the value VoipHistoryFragment.onActivityResult checks before it opens
        // the call-mode screen.
        fragment.startActivityForResult(intent, 1);
    }
}
