/*
 * Second step of a discussion VoIP call started by ChatMoreListener. Once the login user is
 * fetched, it opens DiscussionMemberSelectActivity with a member list holding only that user and a
 * maximum of one. The result returns to the fragment under request code 6.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Intent;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.group.activity.DiscussionMemberSelectActivity;
import com.selnotro.atwork.modules.group.module.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;

class UserQueryListener implements UserAsyncNetService.OnQueryUserListener {
    final ChatMoreListener listener;

    UserQueryListener(ChatMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        // Failures go to handleNetworkError, not to the handleError used by the settings
        // callbacks.
        ErrorHandleUtil.handleNetworkError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(User user) {

        List<User> userList = new ArrayList<>();
        userList.add(user);

        DiscussionMemberSelectControlAction action = new DiscussionMemberSelectControlAction();
        action.setMemberList(userList);
        // The discussion name field is set from the session identifier.
        action.setDiscussionName(listener.fragment.session.identifier);
        action.setMaxCount(1);

        Intent intent = DiscussionMemberSelectActivity.newIntent(listener.fragment.getActivity(), action);
        listener.fragment.startActivityForResult(intent, 6);

    }
}
