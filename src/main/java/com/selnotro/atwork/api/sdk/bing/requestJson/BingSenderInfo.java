package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a bing request: the sender's name and avatar as the bing shows them, and the text,
 * or the voice (its local file until the upload gives its media id, and its length).
 */
public class BingSenderInfo {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("avatar")
    @Expose
    public String avatar;

    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("duration")
    @Expose
    public int duration;

    @SerializedName("media_id")
    @Expose
    public String mediaId;

    /** The name of the sender in the discussion's organization. */
    @SerializedName("my_name")
    @Expose
    public String myName;

    @SerializedName("org_id")
    @Expose
    public String orgCode;

    /** The recorded voice file, uploaded before the request is sent. */
    public String voicePath;

    public static BingSenderInfo newInstance() {
        return new BingSenderInfo();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
