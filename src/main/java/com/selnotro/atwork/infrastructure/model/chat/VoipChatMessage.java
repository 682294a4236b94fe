/*
 * Turns one call event into a chat line holding a tip text, the call's outcome and whether it was
 * voice or video. The call's meeting info decides whether the line belongs to a discussion or to a
 * one-to-one chat. The outcome alone decides whether the line notifies and counts as unread.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The line a call leaves in its chat ("call lasted 03:12", "missed call"), made on this device
 * from the call's event, filed as sent by the peer (or the discussion) of the call.
 */
public class VoipChatMessage extends ChatPostMessage {

    public static final String CONTENT = "content";

    @Expose
    public String content;

    @Expose
    public MeetingStatus status;

    @Expose
    public VoipType voipType;

    /**
     * tip is the ready text to show, and chatUser supplies the sender id, domain, name and avatar.
     */
    public static VoipChatMessage newVoipChatMessage(Context context, String tip, UserHandleInfo chatUser,
                                                     MeetingStatus status, VoipPostMessage message) {
        VoipChatMessage result = new VoipChatMessage();
        // The delivery id and time come from the call's message rather than being newly made.
        result.deliveryId = message.deliveryId;
        result.deliveryTime = message.deliveryTime;
        result.content = tip;
        result.status = status;
        // Without gateway data the call kind stays null, which getSessionShowTitle treats as
        // voice.
        result.voipType = null == message.mGateWay ? null : message.mGateWay.voipType;
        result.from = chatUser.userId;
        result.mFromDomain = chatUser.domainId;
        result.mMyName = chatUser.nickname;
        result.mMyAvatar = chatUser.avatar;
        // A missing meeting info counts as a one-to-one call.
        boolean discussion = null != message.mMeetingInfo && MeetingInfo.Type.DISCUSSION == message.mMeetingInfo.mType;
        result.mFromType = discussion ? ParticipantType.Discussion : ParticipantType.User;
        result.mToType = result.mFromType;
        // In a discussion call the receiver is the meeting's id: from u2 and to d1, both typed
        // Discussion. In a one-to-one call the sender and receiver are both chatUser's id, typed
        // User.
        result.to = discussion ? message.mMeetingInfo.id : chatUser.userId;
        result.mToDomain = message.mToDomain;
        result.chatSendType = User.isCurrentUser(context, chatUser.userId) ? ChatSendType.SENDER : ChatSendType.RECEIVER;
        result.chatStatus = ChatStatus.Sended;
        result.mBodyType = BodyType.Voip;
        return result;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.VOIP;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // Only VIDEO shows the video label; any other kind, null included, shows the voice label.
        return VoipType.VIDEO == voipType ? "[视频通话]" : "[语音通话]";
    }

    @Override
    public String getSearchAbleString() {
        return null;
    }

    /** A failed (missed) call raises a notification and counts as unread. */
    @Override
    public boolean needNotify() {
        // Any other outcome, including a null status, neither notifies nor counts.
        return MeetingStatus.FAILED == status;
    }

    @Override
    public boolean needCount() {
        return MeetingStatus.FAILED == status;
    }
}
