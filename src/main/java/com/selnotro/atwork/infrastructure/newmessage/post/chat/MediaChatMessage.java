package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.Map;
import java.util.UUID;

/**
 * The chat kinds that carry an uploaded medium (image, file, voice, video): its media id, its
 * transfer status and progress.
 */
public abstract class MediaChatMessage extends ChatPostMessage implements HasFileStatus {

    public static final String MEDIA_ID = "media_id";

    @Expose
    public String mediaId;

    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    /** Transfer progress, 0 to 100. */
    public int progress;

    /**
     * The bing room's creator when the message is a reply inside a bing room, else null.
     */
    @Expose
    public String mBingCreatorId;

    @Override
    public FileStatus getFileStatus() {
        return fileStatus;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getMediaId() {
        return mediaId;
    }

    public boolean isBingReplyType() {
        return null != mBingCreatorId && !mBingCreatorId.isEmpty();
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    /**
     * Fills what every sent message starts with: a new delivery id, sent by this side, read,
     * Sending, addressed to "to" and ready to upload.
     */
    protected void initSend(String to, String toDomain, ParticipantType toType, BodyType bodyType, String orgId) {
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = System.currentTimeMillis();
        this.to = to;
        mToDomain = toDomain;
        mToType = toType;
        mBodyType = bodyType;
        mOrgId = orgId;
        read = ReadStatus.AbsolutelyRead;
        chatSendType = ChatSendType.SENDER;
        chatStatus = ChatStatus.Sending;
        fileStatus = FileStatus.SENDING;
    }

    /** A post's "body" map, or null. */
    protected static Map<String, Object> bodyOf(Map<String, Object> message) {
        return null == message ? null : (Map<String, Object>) message.get(BODY);
    }

    protected static byte[] decodeBase64(String text) {
        if (null == text || text.isEmpty()) {
            return null;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    protected static String encodeBase64(byte[] bytes) {
        return null == bytes ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
