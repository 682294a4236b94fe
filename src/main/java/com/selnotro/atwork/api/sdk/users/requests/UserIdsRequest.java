/*
 * Gson request body that wraps a list of user id strings under user_ids.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserIdsRequest {
    @SerializedName("user_ids")
    public List<String> userIds;
}
