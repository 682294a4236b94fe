/*
 * Builds the body for updating a discussion by copying its name, intro, notice and avatar from a
 * Discussion, and adds a more_info map stamped with the server time.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class DiscussionUpdateRequestJson {

    @SerializedName("name")
    public String name;

    @SerializedName("intro")
    public String intro;

    @SerializedName("notice")
    public String notice;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("more_info")
    public Map<String, String> moreInfo;

    /**
     * A null discussion throws NullPointerException, and null fields on it are copied as null. The
     * map is created before the put below and holds one entry, "time", set to the String.valueOf
     * text of DateUtils.getServerTime().
     */
    public static DiscussionUpdateRequestJson fromDiscussion(Discussion discussion) {

        DiscussionUpdateRequestJson discussionUpdateRequestJson = new DiscussionUpdateRequestJson();
        discussionUpdateRequestJson.name = discussion.name;
        discussionUpdateRequestJson.intro = discussion.intro;
        discussionUpdateRequestJson.notice = discussion.notice;
        discussionUpdateRequestJson.moreInfo = new HashMap<>();
        discussionUpdateRequestJson.avatar = discussion.avatar;
        discussionUpdateRequestJson.moreInfo.put("time", String.valueOf(DateUtils.getServerTime()));
        return discussionUpdateRequestJson;
    }
}
