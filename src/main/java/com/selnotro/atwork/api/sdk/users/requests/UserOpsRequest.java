/*
 * Gson body naming one user by domain_id and user_id, with an operation that defaults to REMOVE.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import com.google.gson.annotations.SerializedName;

public class UserOpsRequest {
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("ops")
    public String ops = "REMOVE";
}
