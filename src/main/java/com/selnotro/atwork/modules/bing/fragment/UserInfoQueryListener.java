/*
 * Handles a user lookup for BingReadUnreadFragment. A failure is passed to ErrorHandleUtil, and a
 * found user opens PersonalInfoActivity from that fragment.
 */
package com.selnotro.atwork.modules.bing.fragment;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class UserInfoQueryListener implements UserAsyncNetService.OnQueryUserListener {

    final BingReadUnreadFragment fragment;

    UserInfoQueryListener(BingReadUnreadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }


    @Override
    public void onSuccess(User user) {
        // The lookup is asynchronous, so the fragment may already be detached; in that case the
        // result is dropped without starting an activity.
        if (null != fragment.getActivity()) {
            fragment.startActivity(PersonalInfoActivity.getIntent(fragment.getActivity(), user));
        }
    }


}
