/*
 * Password-change response holding the new login token, which saveLoginToken stores through
 * LoginUserInfo.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.annotations.SerializedName;

public class ModifyPasswordResponse extends BasicResponseJSON{

    @SerializedName("result")
    public LoginToken loginToken;

    /**
     * Saves only when both the access and refresh tokens are non-empty, and otherwise leaves the
     * stored token as it was; loginToken itself must be non-null.
     */
    public void saveLoginToken(Context context) {
        if(!TextUtils.isEmpty(loginToken.accessToken) && !TextUtils.isEmpty(loginToken.refreshToken)) {
            LoginUserInfo.getInstance().setLoginToken(context, loginToken);
        }
    }
}
