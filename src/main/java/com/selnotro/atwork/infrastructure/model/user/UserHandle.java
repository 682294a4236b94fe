package com.selnotro.atwork.infrastructure.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Names a user: the user's id within a domain. */
public class UserHandle {

    @SerializedName("user_id")
    @Expose
    public String userId = "";

    @SerializedName("domain_id")
    @Expose
    public String domainId = "";
}
