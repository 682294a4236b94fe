/*
 * Handles the outcome of dismissing a friend for a UserInfoFragment: both outcomes close the
 * fragment's progress dialog and show a toast.
 */
package com.selnotro.atwork.chat.share;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.utils.ToastUtil;

class DismissFriendCallback implements UserManager.OnDismissFriendListener {

    final UserInfoFragment fragment;

    DismissFriendCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void networkFail(int i, String s) {
        fragment.mProgressDialog.dismiss();
        ToastUtil.showToast(R.string.dismiss_friend_fail);
    }

    @Override
    public void onSuccess() {
        fragment.mProgressDialog.dismiss();
        // The success toast and refresh only run while the fragment is attached; the failure toast
        // is shown regardless.
        if (fragment.isAdded()) {
            ToastUtil.showToast(R.string.dismiss_friend_success);
            fragment.refreshView();
        }
    }
}
