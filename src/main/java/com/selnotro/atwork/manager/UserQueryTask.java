package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;

/**
 * Refreshes the login user from the server, one query at a time: QueryUserCallback keeps the
 * answer (the login user's basic data when it changed) and clears loading.
 */
public class UserQueryTask {

    private static final UserQueryTask INSTANCE = new UserQueryTask();

    /** A query is running. */
    volatile boolean loading;

    public static UserQueryTask getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the login user, unless a query is already running. */
    public void queryLoginUser(Context context) {
        if (loading) {
            return;
        }
        loading = true;
        Context appContext = context.getApplicationContext();
        UserAsyncNetService.getInstance().fetchLoginUserInfo(appContext, new QueryUserCallback(this, appContext));
    }
}
