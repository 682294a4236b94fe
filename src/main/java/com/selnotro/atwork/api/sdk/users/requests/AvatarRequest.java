/*
 * Gson request body carrying a single avatar value under the key avatar.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import com.google.gson.annotations.SerializedName;

public class AvatarRequest {
    @SerializedName("avatar")
    public String avatar;
}
