/*
 * Supports recalling chat messages. It builds the recall tip text and decides whether recall is
 * allowed and still within the time window. It applies an incoming `UndoEventMessage` in order to
 * the message cache, the database, the matching session, media deletion, a chat refresh and a
 * local broadcast.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.cache.ChatMessageCache;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.user.UserHandle;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.utils.ChatSaveUtil;

public class UndoMessageHelper {

    public static String getUndoTip(Context context, PostTypeMessage postMessage) {

        // Messages from a service app always get the fixed service-app tip, whoever sent them.
        if (ParticipantType.App == postMessage.mFromType) {
            return context.getString(R.string.tip_undo_message_from_service_app);

        }


        String from = LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext);
        String undoName;
        // If the logged-in user sent the message, "you" is used. Otherwise the sender's name plus
        // a trailing space is placed into the tip format.
        if (from.equals(postMessage.from)) {
            undoName = context.getString(R.string.you);

        } else {
            undoName = ChatSaveUtil.getSenderName(context, postMessage) + " ";
        }

        return context.getString(R.string.tip_undo_message, undoName);
    }

    public static boolean isUndoEnabled() {
        // A domain recall duration of zero or less turns recall off entirely. Otherwise the user's
        // own setting decides.
        if (0 >= DomainSettingsManager.getInstance().getUndoDuration()) {
            return false;
        }

        return AppSettings2.getInstance().isUndoSettingEnabled(BaseApplicationLike.baseContext);
    }

    public static boolean isWithinUndoTime(ChatPostMessage message) {
        // Debug builds treat every message as still within the recall window.
        if (BaseApplicationLike.sIsDebug) {
            return true;
        }

        long undoDuration = DomainSettingsManager.getInstance().getUndoDuration();
        // Here a non-positive duration means no time limit, whereas `isUndoEnabled` treats the
        // same value as recall disabled.
        if (0 >= undoDuration) {
            return true;
        }
        // The message's age by server time must not exceed the duration. With duration 120000,
        // delivery at 1000000 and server time 1100000, the age is 100000, so recall is still
        // allowed.
        return (DateUtils.getServerTime() - message.deliveryTime <= undoDuration);
    }

    public static void sendUndoBroadcast(UndoEventMessage message) {
        // Receivers register for this action string and read the event from the `NEW_MESSAGE_KEY`
        // extra.
        Intent intent = new Intent("UNDO_MESSAGE_RECEIVED");

        intent.putExtra(ChatDetailFragment.NEW_MESSAGE_KEY, message);

        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    private static void deleteMediaFiles(UndoEventMessage message) {
        // Each media id listed on the event is removed through `MediaCenterNetManager`.
        for (String envId : message.mEnvIds) {
            MediaCenterNetManager.removeMedia(envId);
        }
    }

    public static void undoMessage(UndoEventMessage message) {
        // The chat partner is resolved from the event, and its `userId` is the key for the session
        // lookup below.
        final UserHandle thatUser = ChatMessageHelper.getChatUser(message);

        // The cache is marked first, then the database is updated, so both hold the recalled state
        // before the session and UI react.
        ChatMessageCache.getInstance().markUndone(message);


        ChatDaoService.getInstance().undoMessage(BaseApplicationLike.baseContext, message);

        Session session = SessionManager.getInstance().getSessionById(thatUser.userId, null);
        // Without a local session for that partner, the session update is skipped and the
        // remaining steps still run.
        if (null != session) {
            SessionManager.getInstance().handleUndoEvent(session, message);

        }


        // Media deletion is posted to the main looper. It can therefore run after the refresh and
        // broadcast below have already happened.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            deleteMediaFiles(message);
        });


        ChatRefreshUtil.refresh();
        sendUndoBroadcast(message);
    }

}
