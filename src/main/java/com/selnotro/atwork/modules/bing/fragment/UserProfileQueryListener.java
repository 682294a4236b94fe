/*
 * Receives the result of a user query started from BingDetailFragment: a network failure is
 * reported through ErrorHandleUtil, and a returned user opens PersonalInfoActivity showing that
 * user's profile.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.app.Activity;
import android.content.Intent;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class UserProfileQueryListener implements UserAsyncNetService.OnQueryUserListener {
    final BingDetailFragment fragment;

    UserProfileQueryListener(BingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(User user) {
        // The isAdded check skips starting the activity when the fragment is no longer attached by
        // the time the reply arrives, since getActivity() would then return null.
        if (fragment.isAdded()) {
            Activity activity = fragment.getActivity();
            Intent goPersonalInfo = PersonalInfoActivity.getIntent(activity, user);
            activity.startActivity(goPersonalInfo);
        }
    }
}
