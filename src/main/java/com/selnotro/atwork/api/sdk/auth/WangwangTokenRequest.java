/*
 * Builds a token request from the logged-in user's name, the app key and the user's plain secret.
 * It posts the request with postDirect to the configured token URL and returns the token from the
 * reply. It blocks, so WangwangAsyncNetService calls it off the main thread.
 */
package com.selnotro.atwork.api.sdk.auth;

import android.content.Context;

import com.selnotro.atwork.api.sdk.auth.model.WangwangTokenPostJson;
import com.selnotro.atwork.api.sdk.auth.model.WangwangTokenResponseJson;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.AppNameUtils;
import com.selnotro.atwork.infrastructure.utils.GsonHelper;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.Base64Utils;
import com.selnotro.atwork.infrastructure.utils.encryption.Md5Utils;

public class WangwangTokenRequest {

    public static String generateWangwangToken(Context context) {

        String username = LoginUserInfo.getInstance().getLoginUserUserName(context);
        String appKey = AppConstants.getAppKey();
        String secret = LoginUserInfo.getInstance().getLoginUserBasic(context).getPlainSecret();
        // The sign is the MD5 of the username immediately followed by the app key; for example,
        // username "user1" and key "k" hash the string "user1k".
        String sign = Md5Utils.md5(username + appKey);
        // The username must be non-empty, since substring(length - 1) takes its last character;
        // for "user1" that is "1".
        String lastOfUsername = username.substring(username.length() - 1);
        // password = base64(base64(secret) + last character of username)
        String encodedSecret = Base64Utils.encodeBase64(secret.getBytes());
        String password = Base64Utils.encodeBase64((encodedSecret + lastOfUsername).getBytes());

        WangwangTokenPostJson.Builder builder = WangwangTokenPostJson.builder();
        builder.setUsername(username);
        builder.setAppKey(appKey);
        builder.setChannel(AppNameUtils.getAppChannel(context));
        builder.setRegion("AZ");
        builder.setSign(sign);
        builder.setPassword(password);
        WangwangTokenPostJson post = builder.build();
        String url = AppConstants.WANGWANG_TOKEN_URL.get();
        NetResponse response = HttpClient.getInstance().postDirect(url, post.toJson());
        // Starts empty so that a failed request or an unparsable reply returns an empty string
        // rather than null.
        String token = "";
        if (response.isSuccess()) {
            WangwangTokenResponseJson tokenResponse = GsonHelper.fromJson(response.requestTag, WangwangTokenResponseJson.class);
            if (tokenResponse != null) {
                token = tokenResponse.getToken();
                // Only the fact that a token was fetched is logged, never the token itself.
                LogUtil.debug("wangwang token fetched");
            }
        }
        return token;
    }
}
