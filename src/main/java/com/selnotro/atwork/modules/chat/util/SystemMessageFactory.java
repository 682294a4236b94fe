/*
 * Builds `SystemChatMessage` notices shown inside chats, each from a different source. The sources
 * are a dropbox overdue count, a VoIP meeting, discussion, friend and org notifications, an
 * expired burn-after-reading message, and a file-download notification. Each builder passes its
 * own integer code to the constructor. Most builders copy `deliveryId` and `deliveryTime` from the
 * source message, so the notice carries that message's identity and time.
 * `createDiscussionMessage` has no source post, so it generates a random UUID and uses the current
 * server time. Strings come from the application's resources through the static base context.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandle;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeeting;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.FriendNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.UserFileDownloadNotifyMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.DiscussionManager;

import java.util.UUID;

public class SystemMessageFactory {



    public static SystemChatMessage createOverdueMessage(int overdueDay) {
        // The localized tip is a format string. With `overdueDay` 3, "3" is substituted into its
        // placeholder.
        String format = BaseApplicationLike.baseContext.getString(R.string.dropbox_is_overduing_tip);
        String daysRemaining = String.valueOf(overdueDay);
        String resultNotifyMessage = String.format(format, daysRemaining);
        SystemChatMessage message = new SystemChatMessage(resultNotifyMessage, 9);

        message.mBodyType = BodyType.System;
        return message;
    }

    /**
     * The sender is the logged-in user. The meeting id is used as the receiver, addressed as a
     * discussion.
     */
    public static SystemChatMessage createDiscussionMessage(Context context, String body, VoipMeeting message) {
        String from = LoginUserInfo.getInstance().getLoginUserId(context);
        String fromDomain = LoginUserInfo.getInstance().getLoginUserDomainId(context);

        String to = message.meetingInfo.id;
        // The receiver domain defaults to the sender's domain. It is replaced by the discussion's
        // own domain only when `DiscussionManager` knows that discussion.
        String toDomain = fromDomain;
        Discussion discussion = DiscussionManager.getInstance().getDiscussion(context, to);
        if (null != discussion) {
            toDomain = discussion.domainId;
        }

        SystemChatMessage systemChatMessage = new SystemChatMessage(5, body, from, to, fromDomain, toDomain);
        // There is no incoming message to copy from, so a fresh random id and the current server
        // time are used.
        systemChatMessage.deliveryId = UUID.randomUUID().toString();
        systemChatMessage.mToType = ParticipantType.Discussion;
        systemChatMessage.mFromType = ParticipantType.System;
        systemChatMessage.deliveryTime = DateUtils.getServerTime();
        return systemChatMessage;
    }
    public static SystemChatMessage createDiscussionNotifyMessage(String notifyMessage, String myId, DiscussionNotifyMessage message) {
        // `myId` becomes the sender. Receiver, domains, types, id and time all come from the
        // notification.
        SystemChatMessage systemChatMessage = new SystemChatMessage(1, notifyMessage, myId, message.to, message.mFromDomain, message.mToDomain);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.mToType = message.mToType;
        systemChatMessage.mFromType = message.mFromType;
        systemChatMessage.deliveryTime = message.deliveryTime;
        return systemChatMessage;
    }

    public static SystemChatMessage createDiscussionSystemMessage(String body, DiscussionNotifyMessage message) {
        // The sender is the fixed "workplus_system" id and the receiver is
        // `DiscussionNotifyMessage.FROM`. Both participant types take the notification's from
        // type. Read state and org id are copied so the notice keeps the notification's status and
        // organisation.
        SystemChatMessage systemChatMessage = new SystemChatMessage(8, body, "workplus_system", DiscussionNotifyMessage.FROM, message.mFromDomain, message.mToDomain);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.mFromType = systemChatMessage.mToType = message.mFromType;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.read = message.read;
        systemChatMessage.mOrgId = message.orgId;
        return systemChatMessage;
    }

    public static SystemChatMessage createBurnExpiredMessage(ChatPostMessage chatPostMessage) {
        String notifyMessage;
        // The tip wording depends on whether the logged-in user sent the burned message or
        // received it.
        if (User.isLoginUser(BaseApplicationLike.baseContext, chatPostMessage.from)) {
            notifyMessage = BaseApplicationLike.baseContext.getString(R.string.sender_burn_msg_expired_tip);
        } else {
            notifyMessage = BaseApplicationLike.baseContext.getString(R.string.receiver_burn_msg_expired_tip);
        }

        SystemChatMessage systemChatMessage = new SystemChatMessage(notifyMessage, 6);
        // The expired message's id and time are reused, so the notice carries the same identity
        // and time as that message.
        systemChatMessage.deliveryId = chatPostMessage.deliveryId;
        systemChatMessage.deliveryTime = chatPostMessage.deliveryTime;
        return systemChatMessage;
    }
    public static SystemChatMessage createFriendNotifyMessage(String notifyMessage, String myId, String myDomainId, FriendNotifyMessage message) {
        // The logged-in user's handle supplies the receiver domain here and the final receiver
        // below.
        UserHandle user = LoginUserInfo.getInstance().getLoginUserBasic(BaseApplicationLike.baseContext);
        SystemChatMessage systemChatMessage = new SystemChatMessage(3, notifyMessage, myId, FriendNotifyMessage.FROM, myDomainId, user.domainId);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.mToType = message.mToType;
        systemChatMessage.mFromType = ParticipantType.User;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.read = message.read;

        // These assignments replace the constructor's receiver and the copied `mToType`. The
        // notice always ends up addressed to the logged-in user as a `User`.
        systemChatMessage.to = user.userId;
        systemChatMessage.mToDomain = user.domainId;
        systemChatMessage.mToType = ParticipantType.User;
        return systemChatMessage;
    }
    public static SystemChatMessage createOrgNotifyMessage(String notifyMessage, OrgNotifyMessage message) {
        // Uses the fixed system sender and `OrgNotifyMessage.FROM` as receiver. The org id is
        // taken from the notification's `mOrgCode`.
        SystemChatMessage systemChatMessage = new SystemChatMessage(4, notifyMessage, "workplus_system", OrgNotifyMessage.FROM, message.mFromDomain, message.mToDomain);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.mToType = message.mToType;
        systemChatMessage.mFromType = message.mFromType;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.read = message.read;
        systemChatMessage.mOrgId = message.mOrgCode;
        return systemChatMessage;
    }
    public static SystemChatMessage createVoipMessage(String body, String from, VoipPostMessage message) {
        // The meeting id is the receiver, so the notice lands in the meeting's discussion. The
        // `from` argument, not the post's sender, becomes the sender.
        SystemChatMessage systemChatMessage = new SystemChatMessage(5, body, from, message.mMeetingInfo.id, message.mFromDomain, message.mToDomain);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.mToType = ParticipantType.Discussion;
        systemChatMessage.mFromType = message.mFromType;
        systemChatMessage.deliveryTime = message.deliveryTime;
        return systemChatMessage;
    }

    public static SystemChatMessage createFileDownloadMessage(UserFileDownloadNotifyMessage message) {
        // Only the time of day is shown, formatted as HH:mm:ss from the notification's delivery
        // time.
        String time = DateUtils.formatTime(message.deliveryTime, "HH:mm:ss");
        String resultText;

        // Mobile and PC downloads use the "in where" template with the matching client label
        // inserted between time and file name. Any other origin uses the shorter template with
        // time and file name only.
        if (message.isMobile()) {
            resultText =
                    AtworkApplicationLike.getResourceString(R.string.file_download_successfully_notify_in_where, time, AtworkApplicationLike.getResourceString(R.string.mobile_client), message.mFileName);

        } else if (message.isPc()) {
            resultText = AtworkApplicationLike.getResourceString(R.string.file_download_successfully_notify_in_where, time, AtworkApplicationLike.getResourceString(R.string.pc_client), message.mFileName);

        } else {
            resultText = AtworkApplicationLike.getResourceString(R.string.file_download_successfully_notify, time, message.mFileName);

        }

        // Addressing, display names, avatars and read state are all copied from the notification,
        // so the notice renders in the same one-to-one conversation.
        SystemChatMessage systemChatMessage = new SystemChatMessage(resultText, 7);
        systemChatMessage.deliveryId = message.deliveryId;
        systemChatMessage.deliveryTime = message.deliveryTime;
        systemChatMessage.mToType = ParticipantType.User;
        systemChatMessage.mToDomain = message.mToDomain;
        systemChatMessage.to =  message.to;

        systemChatMessage.mDisplayName =  message.mDisplayName;
        systemChatMessage.mDisplayAvatar =  message.mDisplayAvatar;
        systemChatMessage.mMyName =  message.mMyName;
        systemChatMessage.mMyAvatar =  message.mMyAvatar;
        systemChatMessage.mFromType = ParticipantType.User;
        systemChatMessage.from = message.from;
        systemChatMessage.mFromDomain = message.mFromDomain;
        systemChatMessage.read = message.read;
        systemChatMessage.mBodyType = BodyType.System;
        return systemChatMessage;
    }
}
