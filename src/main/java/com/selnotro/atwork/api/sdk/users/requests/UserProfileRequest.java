/*
 * Gson profile-update body whose fields all start null. With Gson's default settings, only the
 * fields a caller sets are written to the JSON.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import com.google.gson.annotations.SerializedName;

public class UserProfileRequest {
    @SerializedName("name")
    public String name = null;
    @SerializedName("avatar")
    public String avatar = null;
    @SerializedName("phone")
    public String phone = null;
    @SerializedName("email")
    public String email = null;
    @SerializedName("gender")
    public String gender = null;
    @SerializedName("birthday")
    public Long birthday = null;
}
