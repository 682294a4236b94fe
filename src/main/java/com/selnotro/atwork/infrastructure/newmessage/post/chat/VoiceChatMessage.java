package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A voice message: its length in seconds travels in the body, the recording as media. */
public class VoiceChatMessage extends MediaChatMessage implements VoiceMedia {

    public static final String DURATION = "duration";

    /** Seconds. */
    @Expose
    public int duration;

    /** Being played now. */
    public transient boolean playing;

    /** Set once the voice has been played. */
    public transient boolean play;

    /** Played from the favorites rather than a chat. */
    public transient boolean isFavPlay;

    /**
     * Sends the recording at audioPath, which is moved to where the message's voice is kept
     * (getAudioPath of its delivery id).
     */
    public static VoiceChatMessage newSendVoiceMessage(Context context, String audioPath, int duration, User me, String to,
                                                       ParticipantType fromType, ParticipantType toType, String toDomain,
                                                       BodyType bodyType, String orgId, ShowListItem chatItem,
                                                       boolean burn, long readTime, long deadline) {
        VoiceChatMessage message = new VoiceChatMessage();
        message.initSend(to, toDomain, toType, bodyType, orgId);
        if (null != me) {
            message.from = me.userId;
            message.mFromDomain = me.domainId;
            message.mMyName = me.getShowName();
            message.mMyAvatar = me.avatar;
        }
        message.mFromType = fromType;
        if (null != chatItem) {
            message.mDisplayName = chatItem.getTitle();
            message.mDisplayAvatar = chatItem.getAvatar();
        }
        message.mBurn = burn;
        message.duration = duration;
        if (null != audioPath) {
            File kept = new File(getAudioPath(context, message.deliveryId));
            kept.getParentFile().mkdirs();
            new File(audioPath).renameTo(kept);
        }
        return message;
    }

    public static VoiceChatMessage getVoiceChatMessageFromJson(Map<String, Object> message) {
        VoiceChatMessage result = new VoiceChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = bodyOf(message);
        result.initChatTypeMessageValue(body);
        result.mediaId = getString(body, MEDIA_ID);
        result.duration = getInt(body, DURATION);
        result.mBodyType = BodyType.Voice;
        result.fileStatus = FileStatus.NOT_DOWNLOAD;
        return result;
    }

    /** Where the voice of the message (or recording) with this id is kept on this device. */
    public static String getAudioPath(Context context, String id) {
        return new File(new File(context.getFilesDir(), "voice"), id + ".amr").getAbsolutePath();
    }

    @Override
    public String getKeyId() {
        return deliveryId;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.VOICE;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(MEDIA_ID, mediaId);
        body.put(DURATION, duration);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        return "[语音]";
    }
}
