/*
 * Request body for creating a discussion from a creator handle and the initial member handles.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateDiscussionRequestJson {

    @SerializedName("creator")
    public UserHandleInfo creator;

    @SerializedName("members")
    public List<UserHandleInfo> members;

    /**
     * Name, intro and notice start as empty strings, so they are sent as "" rather than null when
     * never set.
     */
    @SerializedName("name")
    public String name = "";

    @SerializedName("intro")
    public String intro = "";

    @SerializedName("notice")
    public String notice = "";

}
