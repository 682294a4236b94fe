package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;

import java.util.ArrayList;
import java.util.List;

/**
 * A new bing as it is posted: who sends it, to whom, from which source (a user chat or a
 * discussion), its text or voice body and what is attached. Only the @Expose fields are sent.
 */
public class VoiceRequestJson {

    @SerializedName("from")
    @Expose
    public String fromUserId;

    @SerializedName("from_domain")
    @Expose
    public String fromDomainId;

    @SerializedName("from_type")
    @Expose
    public String fromType;

    @SerializedName("members")
    @Expose
    public List<UserHandleInfo> toList = new ArrayList<>();

    @SerializedName("hyperlinks")
    @Expose
    public List<BingHyperlink> hyperlinks = new ArrayList<>();

    @SerializedName("attachments")
    @Expose
    public List<BingAttachment> attachments = new ArrayList<>();

    /** BING_TEXT or BING_VOICE. */
    @SerializedName("body_type")
    @Expose
    public String bodyType;

    @SerializedName("body")
    @Expose
    public BingSenderInfo body;

    /** The source the bing is sent from: USER or DISCUSSION. */
    @SerializedName("source_type")
    @Expose
    public String type;

    /** The discussion (or user) it is sent from. */
    @SerializedName("source_id")
    @Expose
    public String targetId;

    @SerializedName("source_domain")
    @Expose
    public String targetDomainId;

    @SerializedName("source_name")
    @Expose
    public String sourceName;

    /** The body again where the voice upload fills in the media id. */
    public BingSenderInfo voice;

    /** A text bing has nothing to upload before it is sent. */
    public boolean skipUpload;

    public static VoiceRequestJson newInstance() {
        return new VoiceRequestJson();
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromDomainId(String fromDomainId) {
        this.fromDomainId = fromDomainId;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setToList(List<? extends UserHandleInfo> toList) {
        this.toList = new ArrayList<>(toList);
    }

    public void setHyperlinks(List<BingHyperlink> hyperlinks) {
        this.hyperlinks = hyperlinks;
    }

    public void setAttachments(List<BingAttachment> attachments) {
        this.attachments = attachments;
    }

    public void setTextMode(boolean textMode) {
        this.skipUpload = textMode;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setSenderInfo(BingSenderInfo senderInfo) {
        this.body = senderInfo;
        this.voice = senderInfo;
    }

    public void setSourceType(String sourceType) {
        this.type = sourceType;
    }

    public void setSourceId(String sourceId) {
        this.targetId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
