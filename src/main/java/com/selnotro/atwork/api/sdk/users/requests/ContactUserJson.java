/*
 * Gson model of one contact that maps the snake_case keys domain_id and user_id, plus name, phone,
 * avatar and status, to public fields.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import com.google.gson.annotations.SerializedName;

public class ContactUserJson {
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("status")
    public String status;
}
