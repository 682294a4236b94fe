/*
 * Models a chat record, several messages forwarded as one. A sender builds it with
 * MultipartChatMessageBuilder, which sets only the sender, ids and sending state; title, preview,
 * participants, watermark flag, media ids and file id are then set on the built message.
 * getMultipartChatMessageFromJson reads a received post, and getChatBody writes the same keys
 * back.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A chat record: several messages forwarded as one. The messages themselves are uploaded as a
 * file (mFileId); the body carries its title, a short preview and who took part.
 */
public class MultipartChatMessage extends ChatPostMessage {

    /**
     * Keys of the body map; the reader and getChatBody must use the same ones.
     */
    public static final String FILE_ID = "file_id";
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    public static final String PARTICIPATORS = "participators";
    public static final String WATERMARK_ENABLE = "watermark_enable";
    public static final String MEDIAS = "medias";

    @Expose
    public String mFileId;

    @Expose
    public String mTitle;

    /** A preview of the first messages. */
    @Expose
    public String mContent;

    @Expose
    public ArrayList<String> mParticipators = new ArrayList<>();

    @Expose
    public boolean mWatermarkEnable;

    /** Media ids of the images, files and videos inside. */
    @Expose
    public ArrayList<String> mMedias = new ArrayList<>();

    /**
     * Not among the body keys, so it is neither read from nor written to a post's body; a received
     * record keeps CHAT.
     */
    @Expose
    public MultipartType multipartType = MultipartType.CHAT;

    public static MultipartChatMessage getMultipartChatMessageFromJson(Map<String, Object> message) {
        MultipartChatMessage result = new MultipartChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.initChatTypeMessageValue(body);
        result.mFileId = getString(body, FILE_ID);
        result.mTitle = getString(body, TITLE);
        result.mContent = getString(body, CONTENT);
        // The lists are copied into fresh ArrayLists, so the message's lists are separate from the
        // parsed map.
        result.mParticipators = new ArrayList<>(getStringList(body, PARTICIPATORS));
        result.mWatermarkEnable = getBoolean(body, WATERMARK_ENABLE);
        result.mMedias = new ArrayList<>(getStringList(body, MEDIAS));
        result.mBodyType = BodyType.Multipart;
        return result;
    }

    /** Whether the record holds images, files or videos. */
    public boolean hasMedias() {
        // The null check also covers a list set to null directly, since the field is public.
        return null != mMedias && !mMedias.isEmpty();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MULTIPART;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(FILE_ID, mFileId);
        body.put(TITLE, mTitle);
        body.put(CONTENT, mContent);
        // The lists go into the map as the fields themselves, not as copies, so changing them
        // before the map is serialized changes what is sent.
        body.put(PARTICIPATORS, mParticipators);
        // The watermark flag goes out as the number 1 or 0, not as a boolean.
        body.put(WATERMARK_ENABLE, mWatermarkEnable ? 1 : 0);
        body.put(MEDIAS, mMedias);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        return "[聊天记录]";
    }

    @Override
    public String getSearchAbleString() {
        return mTitle;
    }

    @Override
    public boolean needNotify() {
        // Records notify and count as unread, unlike the outside-conference message.
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    /** Builds a chat record from a sender; the rest is filled on the built message. */
    public static class MultipartChatMessageBuilder {
        /**
         * The from fields default to null, and the type defaults to User, when their setters are
         * not called.
         */
        private String from;
        private String fromDomain;
        private ParticipantType fromType = ParticipantType.User;

        public MultipartChatMessageBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public MultipartChatMessageBuilder setFromDomain(String fromDomain) {
            this.fromDomain = fromDomain;
            return this;
        }

        public MultipartChatMessageBuilder setFromType(ParticipantType fromType) {
            this.fromType = fromType;
            return this;
        }

        /**
         * Each build call makes a new message with a new random delivery id and the current time,
         * marked read, sent by this side and Sending; the recipient, its domain and the
         * organization are left unset.
         */
        public MultipartChatMessage build() {
            MultipartChatMessage message = new MultipartChatMessage();
            message.deliveryId = UUID.randomUUID().toString();
            message.deliveryTime = System.currentTimeMillis();
            message.from = from;
            message.mFromDomain = fromDomain;
            message.mFromType = fromType;
            message.mBodyType = BodyType.Multipart;
            message.read = ReadStatus.AbsolutelyRead;
            message.chatSendType = ChatSendType.SENDER;
            message.chatStatus = ChatStatus.Sending;
            return message;
        }
    }
}
