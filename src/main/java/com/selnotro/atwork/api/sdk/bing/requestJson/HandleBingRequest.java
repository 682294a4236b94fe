package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.SerializedName;

/**
 * What is done to a bing: completed (confirmed) by the sender of the request, or stuck or unstuck
 * in their list, with the name and avatar the other members see.
 */
public class HandleBingRequest {

    public enum BingHandleType {
        COMPLETED, STICK, UN_STICK
    }

    /** The bing, named in the request's address. */
    public transient String bingId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("operation")
    public BingHandleType handleType;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("name")
    public String name;

    @SerializedName("my_name")
    public String myNameInDiscussion;

    public static HandleBingRequest create() {
        return new HandleBingRequest();
    }

    public void setBingId(String bingId) {
        this.bingId = bingId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setHandleType(BingHandleType handleType) {
        this.handleType = handleType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMyNameInDiscussion(String myNameInDiscussion) {
        this.myNameInDiscussion = myNameInDiscussion;
    }
}
