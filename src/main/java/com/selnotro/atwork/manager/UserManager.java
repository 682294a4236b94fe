/*
 * Looks users up in the UserCache and, on a miss, asks the server's user URL and puts the answer
 * into the cache. Most public lookups (queryUser, queryUserInSync, getUserSync, getUser,
 * getUserName, fetchUsers) are thin wrappers over the blocking queryUserSync. The listener
 * variants go through requestUserAsync on AsyncTask.THREAD_POOL_EXECUTOR. Every domainId parameter
 * is accepted but never read. dismissFriend deletes the contact on the server and, once the server
 * confirms, removes the friend through FriendManager.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.api.sdk.util.ResponseUtils;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.cache.UserCache;

import java.util.List;

/**
 * Looks users up: the in-memory UserCache first, then the server's user endpoint, whose answer
 * is kept in the cache. Async queries answer their listener on the main thread.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** A user known locally, or null. */
    public User getUserById(String userId) {
        return UserCache.getInstance().getUser(userId);
    }

    public User queryUserById(String userId) {
        return getUserById(userId);
    }

    public boolean isLoginUser(String userId) {
        // The check uses the application's base context, not a caller's.
        return User.isLoginUser(BaseApplicationLike.baseContext, userId);
    }

    public void saveUser(User user) {
        UserCache.getInstance().putUser(user);
    }

    /** Keeps the changed login user, so that later reads see it. */
    public void updateLoginUser(User user) {
        saveUser(user);
    }

    /** Blocking: the local user, else the server's; null if neither has it. */
    public User queryUserSync(Context context, String userId, String domainId) {
        // A cache hit returns without any network call.
        User user = getUserById(userId);
        if (null != user) {
            return user;
        }
        NetResponse response = requestUser(context, userId);
        // A failed request never gets responseJson set by requestUser, so it ends here as null
        // with no error detail for the caller.
        if (!response.isJsonSuccess()) {
            return null;
        }
        // The cast holds because requestUser sets a QueryUserResponseJson on every successful
        // response.
        user = ((QueryUserResponseJson) response.responseJson).user;
        saveUser(user);
        return user;
    }

    public User queryUser(Context context, String userId, String domainId) {
        return queryUserSync(context, userId, domainId);
    }

    public User queryUserInSync(Context context, String userId, String domainId) {
        return queryUserSync(context, userId, domainId);
    }

    public User getUserSync(Context context, String userId, String domainId) {
        return queryUserSync(context, userId, domainId);
    }

    public User getUser(Context context, String userId, String domainId) {
        return queryUserSync(context, userId, domainId);
    }

    /** The user's show name, or null when the user can't be found. */
    public String getUserName(Context context, String userId, String domainId) {
        User user = queryUserSync(context, userId, domainId);
        return null == user ? null : user.getShowName();
    }

    /** Blocking: fetches each member not yet known locally. */
    public void fetchUsers(Context context, List<String> userIds) {
        for (String userId : userIds) {
            // The returned users are discarded, and the loop's only effect is filling the cache.
            // Each uncached id costs one sequential request, and failures are skipped.
            queryUserSync(context, userId, null);
        }
    }

    /** The local user answers at once; otherwise the server is asked. */
    public void queryUser(Context context, String userId, String domainId, UserAsyncNetService.OnQueryUserListener listener) {
        User user = getUserById(userId);
        if (null != user) {
            // On a cache hit the listener is called at once, on the calling thread, before
            // queryUser returns.
            listener.onSuccess(user);
            return;
        }
        // The same listener receives failures through ErrorDispatcher and successes through its
        // onSuccess method.
        requestUserAsync(context, userId, listener, listener::onSuccess);
    }

    public void queryUserByUserId(Context context, String userId, String domainId, UserAsyncNetService.OnQueryUserListener listener) {
        queryUser(context, userId, domainId, listener);
    }

    /** Always asks the server, so the answer is current; the login user is kept. */
    public void queryLoginUser(Context context, UserAsyncNetService.OnQueryUserListener listener) {
        UserAsyncNetService.getInstance().fetchLoginUserInfo(context, new UserAsyncNetService.OnQueryUserListener() {
            @Override
            public void onSuccess(User user) {
                // The user goes into the cache before the listener runs, so lookups made from the
                // listener already see it.
                saveUser(user);
                listener.onSuccess(user);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                listener.networkFail(errorCode, errorMsg);
            }
        });
    }

    /** Always asks the server; the listener gets the user as the first result. */
    public void fetchUser(Context context, String userId, String domainId, UserAsyncNetService.OnUserCallBackListener listener) {
        // Unlike queryUser, this skips the cache check.
        requestUserAsync(context, userId, listener, listener::onFetchUserDataSuccess);
    }

    private NetResponse requestUser(Context context, String userId) {
        // The arguments go in the order userId, then token, to match the user URL's placeholders.
        String url = String.format(ApiUrls.getInstance().getUserUrl(), userId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        if (response.isSuccess()) {
            // The body is parsed only on success, so a failed response keeps no responseJson.
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, QueryUserResponseJson.class));
        }
        return response;
    }

    @SuppressLint("StaticFieldLeak")
    private void requestUserAsync(Context context, String userId, NetWorkFailListener listener, OnUserFound onFound) {
        // Only the application context is captured, so the running task does not hold the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                return requestUser(appContext, userId);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    User user = ((QueryUserResponseJson) response.responseJson).user;
                    // The user is cached before onFound runs, so callbacks that read getUserById
                    // see it.
                    saveUser(user);
                    onFound.onFound(user);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** Ends the login user's friendship with the user on the server, then here. */
    @SuppressLint("StaticFieldLeak")
    public void dismissFriend(Context context, String userId, OnDismissFriendListener listener) {
        final Context appContext = context.getApplicationContext();
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
                String url = String.format(ApiUrls.getInstance().getContactUrl(), loginUserInfo.getLoginUserId(appContext), userId,
                        loginUserInfo.getLoginUserAccessToken(appContext));
                NetResponse response = HttpClient.getInstance().deleteHttp(url);
                // A status of 0 in the body marks success. The friend is removed here in the
                // background, which keeps FriendManager's database work off the main thread.
                if (response.isSuccess() && 0 == ResponseUtils.getStatus(response.requestTag)) {
                    FriendManager.getInstance().removeFriend(userId);
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // The same test is repeated on the main thread to choose the listener callback, so
                // it must stay in step with the test in doInBackground.
                if (response.isSuccess() && 0 == ResponseUtils.getStatus(response.requestTag)) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets requestUserAsync call a different success method for each listener type: onSuccess for
     * queryUser and onFetchUserDataSuccess for fetchUser.
     */
    private interface OnUserFound {
        void onFound(User user);
    }

    public interface OnDismissFriendListener extends NetWorkFailListener {
        void onSuccess();
    }
}
