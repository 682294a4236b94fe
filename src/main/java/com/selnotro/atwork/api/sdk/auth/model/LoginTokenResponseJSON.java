/*
 * Response that maps its "result" object onto a LoginToken, next to the common response fields.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.google.gson.annotations.SerializedName;

public class LoginTokenResponseJSON extends BasicResponseJSON {

    @SerializedName("result")
    public LoginToken loginToken;
}
