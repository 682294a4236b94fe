/*
 * Handles the result of a user lookup: on failure it passes the code and message to the shared
 * error handler, and on success it opens the personal info screen for that user.
 */
package com.selnotro.atwork.modules.bing.adapter;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class ReplyUserInfoListener implements UserAsyncNetService.OnQueryUserListener {

    /**
     * Supplies the context used to start the personal info activity.
     */
    final BingReplyListAdapter adapter;

    ReplyUserInfoListener(BingReplyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(User user) {
        adapter.context.startActivity(PersonalInfoActivity.getIntent(adapter.context , user));
    }
}
