/*
 * Response whose result key is parsed straight into a User, which is left null when the key is
 * absent.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.google.gson.annotations.SerializedName;

public class QueryUserResponseJson extends BasicResponseJSON {
    @SerializedName("result")
    public User user;
}
