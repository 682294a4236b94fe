package com.selnotro.atwork.infrastructure.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBase {

    @SerializedName("user_id")
    @Expose
    public String userId = "";

    @SerializedName("domain_id")
    @Expose
    public String domainId = "";


    public String getFullAddress() {
        return this.userId + "@" + domainId;
    }
}
