/*
 * Exposes the logged-in user's data to Cordova web code as JSON strings. execute matches the
 * action string: user info, user token and user ticket run on Cordova's thread pool, the
 * token-expiry action sends a local broadcast, and the access token and server API URL are
 * answered directly. The token and ticket requests go through CordovaAsyncNetService listeners,
 * which report success or error on the callback. The nested classes fix the JSON key names through
 * @SerializedName and are serialized by a Gson that keeps only @Expose fields and writes nulls.
 */
package com.selnotro.atwork.cordova.plugin;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.cordova.CordovaAsyncNetService;
import com.selnotro.atwork.cordova.plugin.model.ErrorResult;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

public class UserAuthPlugin_Old extends CordovaPlugin {

    private void getUserInfo(CallbackContext callbackContext){
        // The user is looked up by the logged-in user id and domain id that LoginUserInfo stores
        // for the application context.
        User user = UserManager.getInstance().getUser(BaseApplicationLike.baseContext, LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext), LoginUserInfo.getInstance().getLoginUserDomainId(BaseApplicationLike.baseContext));

        Gson gson = new Gson();
        try {
            // fullName is overwritten with nickName before serializing, so the fullName key in the
            // JSON carries the nickname.
            user.fullName = user.nickName;

            // A plain Gson is used here, so every non-transient field of User is written and null
            // fields are left out.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, gson.toJson(user)));
            callbackContext.success();

        } catch (Exception e) {
            LogUtil.e("error!", e.getMessage(), e);

            // Any exception thrown while filling or sending the result reaches the web side as an
            // ErrorResult JSON built from the exception message.
            callbackContext.error(gson.toJson(ErrorResult.create(e.getLocalizedMessage())));
        }

    }


    /**
     * 获取token
     */
    private void fetchUserToken(CallbackContext callbackContext) {
        // Only @Expose fields are written, and serializeNulls keeps a null token as "user_token":
        // null instead of an empty object.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
        CordovaAsyncNetService cordovaAsyncNetService = new CordovaAsyncNetService(BaseApplicationLike.baseContext);
        cordovaAsyncNetService.getUserToken(new CordovaAsyncNetService.GetUserTokenListener() {
            @Override
            public void getUserTokenSuccess(String userToken) {
                UserTokenInfo userTokenInfo = new UserTokenInfo(userToken);
                // For example, the token "abc" becomes {"user_token":"abc"}.
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(userTokenInfo));
                callbackContext.sendPluginResult(pluginResult);
                callbackContext.success();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // Code and message are joined with a colon: code 401 and message "expired" give
                // "401:expired".
                ErrorResult errorResult = ErrorResult.create(errorCode + ":" + errorMsg);
                callbackContext.error(gson.toJson(errorResult));
            }
        });

    }

    /**
     * 获取ticket
     */
    private void fetchUserTicket(CallbackContext callbackContext) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
        CordovaAsyncNetService cordovaAsyncNetService = new CordovaAsyncNetService(BaseApplicationLike.baseContext);
        cordovaAsyncNetService.getUserTicket(new CordovaAsyncNetService.GetUserTicketListener() {
            @Override
            public void getUserTicketSuccess(String userTicket) {
                try {
                    // A null, empty or whitespace-only ticket counts as a failure, and that error
                    // is sent as a plain string, not as ErrorResult JSON.
                    if (!StringUtils.isBlank(userTicket)) {
                        UserTicketInfo userTicketInfo = new UserTicketInfo(userTicket);
                        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, gson.toJson(userTicketInfo));
                        callbackContext.sendPluginResult(pluginResult);
                        callbackContext.success();
                    } else {
                        callbackContext.error("获取失败");
                    }
                } catch (Exception exception) {
                    // An exception here is only printed, and no result is sent to the callback.
                    exception.printStackTrace();
                }
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorResult errorResult = ErrorResult.create(errorCode + ":" + errorMsg);
                callbackContext.error(gson.toJson(errorResult));
            }
        });
    }


    /**
     * The inner classes are serialization shapes only. Each exposed field maps to one snake_case
     * key.
     */
    public class UserTokenInfo {
        public UserTokenInfo(String token) {
            this.token = token;
        }

        @SerializedName("user_token")
        @Expose()
        public String token;
    }

    public class UserTicketInfo {
        public UserTicketInfo(String ticket) {
            this.ticket = ticket;
        }

        @SerializedName("user_ticket")
        @Expose()
        public String ticket;
    }

    public class AccessTokenInfo {
        public AccessTokenInfo(String accessToken) {
            this.accessToken = accessToken;
        }

        @SerializedName("access_token")
        @Expose()
        public String accessToken;
    }

    /**
     * ServerInfo has no constructor, so the caller sets apiUrl after creating it.
     */
    public class ServerInfo {
        @SerializedName("api_url")
        @Expose()
        public String apiUrl;
    }

    @Override
    public boolean execute(String action, String args, CallbackContext callbackContext) throws JSONException {

        if("getUserInfo".equals(action)){
            // The user lookup runs on the pool thread, not on the thread that called execute.
            cordova.getThreadPool().execute(() -> {
                getUserInfo(callbackContext);
            });
            return true;
        }

        if ("getUserToken".equals(action)) {
            cordova.getThreadPool().execute(() -> {
                        fetchUserToken(callbackContext);
                    }
            );
            return true;
        }

        if ("getUserTicket".equals(action)) {
            cordova.getThreadPool().execute(() -> {
                        fetchUserTicket(callbackContext);
                    }
            );
            return true;
        }

        if ("onAccessTokenOverdue".equals((action))) {
            // The "TOKEN_EXPIRE" intent is sent only inside the app process, and the web side gets
            // no result.
            LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent("TOKEN_EXPIRE"));
            return true;
        }


        if ("getAccessToken".equals(action)) {
            // The access token is read synchronously, using the activity as the context.
            AccessTokenInfo accessTokenInfo = new AccessTokenInfo(LoginUserInfo.getInstance().getLoginUserAccessToken(this.cordova.getActivity()));
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, gson.toJson(accessTokenInfo)));
            callbackContext.success();
        }


        if ("getServerInfo".equals(action)) {
            ServerInfo serverInfo = new ServerInfo();
            // The result takes the form {"api_url": <API_URL>}, with null written as null by
            // serializeNulls.
            serverInfo.apiUrl = AppConstants.API_URL;

            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeNulls().create();
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, gson.toJson(serverInfo)));
            callbackContext.success();

        }

        return false;
    }
}
