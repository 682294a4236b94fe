package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.utils.ErrorHandleUtil;

class QueryUserCallback implements UserAsyncNetService.OnQueryUserListener {

    final UserQueryTask owner;
    final Context context;

    QueryUserCallback(UserQueryTask task, Context context) {
        this.owner = task;
        this.context = context;
    }

    @Override
    public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleError(errorCode, errorMsg);
        owner.loading = false;
    }

    @Override
    public void onSuccess(User user) {
        boolean isUserChanged = User.isLoginUser(context, user.userId);
        if(isUserChanged) {
            LoginUserInfo.getInstance().setLoginUserBasic(context, user.userId, user.domainId, null, user.name, user.avatar, user.username);

        }


        UserManager.getInstance().saveUser(user);
        owner.loading = false;
    }
}
