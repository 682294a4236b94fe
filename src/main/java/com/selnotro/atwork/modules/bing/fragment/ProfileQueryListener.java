/*
 * Receives the result of a user query started from BingContactListFragment: a network failure goes
 * to ErrorHandleUtil, and a returned user opens PersonalInfoActivity for that user.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.content.Intent;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class ProfileQueryListener implements UserAsyncNetService.OnQueryUserListener {
    final BingContactListFragment fragment;

    ProfileQueryListener(BingContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(User user) {
        // The isAdded check skips opening the screen when the fragment was detached before the
        // reply arrived, since getActivity() would then return null.
        if (fragment.isAdded()) {
            Intent intent = PersonalInfoActivity.getIntent(fragment.getActivity(), user);
            fragment.getActivity().startActivity(intent);
        }
    }
}
