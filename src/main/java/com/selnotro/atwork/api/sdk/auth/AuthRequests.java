/*
 * Static, blocking HTTP calls for login and account data. Each method builds a request body or URL
 * and sends it through the HttpClient singleton. Only when the transport reports success does it
 * parse the text in the reply's requestTag into a typed JSON class and attach it to the
 * NetResponse. The NetResponse is returned in every case, so callers check isSuccess or
 * isJsonSuccess themselves. Authenticated URLs are filled in with String.format from the token
 * held by LoginUserInfo, while the token-login calls post to the login-token URL without one.
 */
package com.selnotro.atwork.api.sdk.auth;

import android.content.Context;
import android.os.Build;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.auth.encryption.PasswordEncryptor;
import com.selnotro.atwork.api.sdk.auth.model.AuthPostJson;
import com.selnotro.atwork.api.sdk.auth.model.AuthResponseJson;
import com.selnotro.atwork.api.sdk.auth.model.AuthSubmitRequest;
import com.selnotro.atwork.api.sdk.auth.model.LoginEndpointPostJson;
import com.selnotro.atwork.api.sdk.auth.model.LoginEndpointResponseJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithFaceBioRequest;
import com.selnotro.atwork.api.sdk.auth.model.LoginWithMobileRequest;
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionListResponseJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.ContactSyncResponse;
import com.selnotro.atwork.api.sdk.util.JsonUtil;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppNameUtils;
import com.selnotro.atwork.infrastructure.utils.DeviceBrandUtils;
import com.selnotro.atwork.infrastructure.utils.DeviceUtils;
import com.selnotro.atwork.infrastructure.utils.GsonHelper;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.Gson;

public class AuthRequests {

    /**
     * A blank password is never copied into the body, so that field keeps its default. When
     * ENCRYPT_PASSWORD is on, the body is flagged as encrypted and the account value goes through
     * PasswordEncryptor with a null username.
     */
    public static NetResponse auth(Context context, String account, String password) {
        AuthPostJson json = new AuthPostJson();
        json.account = account;
        if (!StringUtils.isBlank(password)) {
            json.password = password;
        }
        if (AppConstants.ENCRYPT_PASSWORD) {
            json.encrypted = true;
            json.account = PasswordEncryptor.encryptPassword(context, null, json.account);
        }
        String jsonPost = new Gson().toJson(json);
        String url = String.format(ApiUrls.current().getAuthUrl(),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response =  HttpClient.getInstance().post(url, jsonPost);
        // If the reply does not parse as AuthResponseJson, it is parsed again as BasicResponseJSON
        // so the caller still sees the shared status fields.
        if (response.isSuccess()) {
            BasicResponseJSON responseJson = JsonUtil.fromJson(response.requestTag, AuthResponseJson.class);
            if (responseJson == null) {
                responseJson = JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class);
            }
            response.setResponseJson(responseJson);
        }
        return response;
    }

    public static NetResponse postLoginEndpoint(Context context, LoginEndpointPostJson json) {
        String url = String.format(ApiUrls.current().getLoginEndpointUrl(),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        String jsonPost = new Gson().toJson(json);

        NetResponse response = HttpClient.getInstance().post(url, jsonPost);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, LoginEndpointResponseJSON.class));
        }
        return response;
    }

    /**
     * Optional fields are set only when their condition holds. Device brand and app name are set
     * only for a non-blank brand, and rememberLogin only when the remember feature is enabled;
     * otherwise they keep their defaults in the posted JSON.
     */
    public static NetResponse loginByToken(Context context, String username, String password, String grantType, String scope) {
        LoginTokenJSON json = new LoginTokenJSON();
        json.username = username;
        json.password = password;
        json.scope = scope;
        json.grantType = grantType;
        String deviceBrand = DeviceBrandUtils.getDeviceBrand();
        if (!StringUtils.isBlank(deviceBrand)) {
            json.deviceBrand = deviceBrand;
            json.appName = AppNameUtils.getAppName(context);
        }
        boolean showRememberEnable = AppSettings2.getInstance().isRememberEnabled(context);
        boolean showRemember = AppSettings2.getInstance().getRememberState(context);
        if (showRememberEnable) {
            json.rememberLogin = showRemember;
        }
        // Encryption runs after the plain password has been assigned and takes the username as an
        // extra input, whereas auth passes null there.
        if (AppConstants.ENCRYPT_PASSWORD) {
            json.passwordEncrypted = true;
            json.password = PasswordEncryptor.encryptPassword(context, username, json.password);
        }
        json.deviceId = DeviceUtils.getDeviceId();
        // For example, a release string of "13" gives "Android 13".
        json.osVersion = "Android " + Build.VERSION.RELEASE;
        String jsonPost = new Gson().toJson(json);

        NetResponse response = HttpClient.getInstance().post(ApiUrls.current().getLoginTokenUrl(), jsonPost);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, LoginTokenResponseJSON.class));
        }
        return response;
    }

    /**
     * Face and mobile logins post a caller-built request to the same token URL as loginByToken and
     * parse the same LoginTokenResponseJSON.
     */
    public static NetResponse loginWithFaceBio(Context context, LoginWithFaceBioRequest request) {
        NetResponse response = HttpClient.getInstance().post(ApiUrls.current().getLoginTokenUrl(), GsonHelper.toJson(request));
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, LoginTokenResponseJSON.class));
        }
        return response;
    }

    public static NetResponse loginWithMobile(Context context, LoginWithMobileRequest request) {
        NetResponse response = HttpClient.getInstance().post(ApiUrls.current().getLoginTokenUrl(), GsonHelper.toJson(request));
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, LoginTokenResponseJSON.class));
        }
        return response;
    }

    public static NetResponse submitAuth(Context context, AuthSubmitRequest request) {
        String url = String.format(ApiUrls.current().getSubmitAuthUrl());
        String jsonPost = new Gson().toJson(request);
        NetResponse response =  HttpClient.getInstance().post(url, jsonPost);
        if (response.isSuccess()) {
            // submitAuth reads only the shared status fields, so its reply is parsed as
            // BasicResponseJSON.
            BasicResponseJSON basicMessageJson = JsonUtil.fromJson(response.requestTag, BasicResponseJSON.class);
            response.setResponseJson(basicMessageJson);
        }
        return response;
    }

    public static NetResponse queryDiscussions(Context context) {

        String url = ApiUrls.current().getDiscussionListUrl();
        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
        String accessToke = loginUserInfo.getLoginToken(context).accessToken;
        // The URL template is filled with the user id first and the access token second. Both come
        // from the stored login token, whose fields are read directly, so that token must be
        // present.
        url = String.format(url, loginUserInfo.getLoginToken(context).userId, accessToke);

        NetResponse response =  HttpClient.getInstance().get(url);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, DiscussionListResponseJson.class));
        }
        return response;
    }

    public static NetResponse querySyncContacts(Context context) {

        String url = ApiUrls.current().getSyncContactsUrl();
        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
        String accessToke = loginUserInfo.getLoginToken(context).accessToken;
        // Same argument order as the discussion-list URL: user id, then access token.
        url = String.format(url, loginUserInfo.getLoginToken(context).userId, accessToke);

        NetResponse response =  HttpClient.getInstance().get(url);
        if (response.isSuccess()) {
            response.setResponseJson(JsonUtil.fromJson(response.requestTag, ContactSyncResponse.class));
        }
        return response;
    }

}
