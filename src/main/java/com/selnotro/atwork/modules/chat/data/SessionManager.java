package com.selnotro.atwork.modules.chat.data;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.SessionRepository;
import com.velbevan.db.service.repository.UnreadMessageRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thread.pool.DbExecutor;

/**
 * The chat sessions in memory over session_: each message received or saved updates the session
 * of its chat (its last line and time, and its unread ids, which unread_message_ keeps too). Also
 * holds the sessions' settings (top, mute ...) once read.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final Map<String, Session> sessions = new HashMap<>();

    /** The sessions newest first, as the session list shows them. */
    private List<Session> sessionIndex = new ArrayList<>();

    /** The application the sessions were read for; a new one (a new login process) reads them again. */
    private Context loadedFor;

    private final Map<String, ConfigSetting> configSettings = new HashMap<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private synchronized void ensureLoaded() {
        if (BaseApplicationLike.baseContext == loadedFor) {
            return;
        }
        sessions.clear();
        configSettings.clear();
        for (Session session : SessionRepository.getInstance().queryAllSessions()) {
            sessions.put(session.identifier, session);
        }
        loadedFor = BaseApplicationLike.baseContext;
        rebuildSessionIndex();
    }

    /** The session with that identifier, read from the database on first use; with a type, only a session of that type. */
    public synchronized Session getSessionSync(String identifier, SessionType type) {
        ensureLoaded();
        Session session = sessions.get(identifier);
        if (null != session && null != type && type != session.type) {
            return null;
        }
        return session;
    }

    public Session getSessionById(String identifier, SessionType type) {
        return getSessionSync(identifier, type);
    }

    public synchronized List<Session> getSessionSet() {
        ensureLoaded();
        return new ArrayList<>(sessionIndex);
    }

    /** Sorts the sessions again, newest last message first. */
    public synchronized void rebuildSessionIndex() {
        List<Session> index = new ArrayList<>(sessions.values());
        Collections.sort(index, (left, right) -> Long.compare(right.lastTimestamp, left.lastTimestamp));
        sessionIndex = index;
    }

    /** The stored session of the builder's identifier, or a new one made from the builder and saved. */
    public synchronized Session getOrCreateSession(SessionBuilder builder) {
        Session session = getSessionSync(builder.identifier, null);
        if (null == session) {
            session = builder.build();
            session.lastTimestamp = System.currentTimeMillis();
            updateSessionAndIndex(session);
        }
        return session;
    }

    /** Like getOrCreateSession, and what the builder names (name, avatar, domain, org) replaces the stored values. */
    public synchronized Session updateSession(SessionBuilder builder) {
        Session session = getOrCreateSession(builder);
        if (null != builder.type) {
            session.type = builder.type;
        }
        if (null != builder.name) {
            session.name = builder.name;
        }
        if (null != builder.avatar) {
            session.avatar = builder.avatar;
        }
        if (null != builder.domainId) {
            session.domainId = builder.domainId;
        }
        if (null != builder.orgId) {
            session.orgId = builder.orgId;
        }
        updateSessionAndIndex(session);
        return session;
    }

    /** Opening an app's session from the app list: it is made or brought up to date. */
    public Session openSession(SessionBuilder builder) {
        return updateSession(builder);
    }

    /** Keeps the session in memory and in session_, and sorts the list again. */
    public synchronized void updateSessionAndIndex(Session session) {
        ensureLoaded();
        sessions.put(session.identifier, session);
        SessionRepository.getInstance().saveSession(session);
        rebuildSessionIndex();
    }

    /**
     * Puts a message into the session of its chat, made when missing: the last line, time and
     * delivery id follow the message when the session has none yet or it is not older. With countUnread a
     * received, unread message that counts adds to the session's unread ids.
     */
    public synchronized Session processMessage(ChatPostMessage message, boolean countUnread) {
        UserBase chatUser = ChatMessageHelper.getChatUser(message);
        Session session = getSessionSync(chatUser.userId, null);
        if (null == session) {
            session = newSession(message, chatUser);
        }
        if (null == session.lastMessageId || message.deliveryTime >= session.lastTimestamp) {
            session.lastMessageText = message.getSessionShowTitle();
            session.lastTimestamp = message.deliveryTime;
            session.lastMessageId = message.deliveryId;
            session.lastMessageStatus = message.chatStatus;
        }
        if (countUnread && isReceived(message) && ReadStatus.Unread == message.read && message.needCount()) {
            session.setUnreadMessageIds(Collections.singletonList(message.deliveryId), false);
            UnreadMessageRepository.getInstance().insertUnreadMessage(message.deliveryId, session.identifier, session.orgId);
        }
        updateSessionAndIndex(session);
        return session;
    }

    private static boolean isReceived(ChatPostMessage message) {
        return ChatSendType.SENDER != message.chatSendType && !User.isCurrentUser(BaseApplicationLike.baseContext, message.from);
    }

    private static Session newSession(ChatPostMessage message, UserBase chatUser) {
        SessionBuilder builder = SessionBuilder.newBuilder().setId(chatUser.userId).setDomainId(chatUser.domainId).setOrgCode(message.mOrgId);
        if (ParticipantType.Discussion == message.mToType) {
            builder.setType(SessionType.Discussion);
        } else if (ParticipantType.App == message.mFromType || ParticipantType.App == message.mToType) {
            builder.setType(SessionType.Service);
        } else {
            builder.setType(SessionType.User);
        }
        if (isReceived(message) && SessionType.Discussion != builder.type) {
            builder.setName(null != message.mDisplayName ? message.mDisplayName : message.mMyName)
                    .avatar(null != message.mDisplayAvatar ? message.mDisplayAvatar : message.mMyAvatar);
        }
        return builder.build();
    }

    /**
     * Stores the message in message_ (with saveInPending on the database thread, else now, where a
     * failure throws to the caller) and puts it into its session, unread counted.
     */
    public Session saveMessage(final ChatPostMessage message, boolean saveInPending) {
        if (saveInPending) {
            DbExecutor.getInstance().execute(() -> MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(message)));
        } else if (!MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(message))) {
            throw new IllegalStateException("message " + message.deliveryId + " not saved");
        }
        return processMessage(message, true);
    }

    /** A bing message shows in the session of its chat like a chat message. */
    public Session updateBingSession(ChatPostMessage message, boolean isCurrentMessage) {
        return processMessage(message, isCurrentMessage);
    }

    /** An organization application: the notice session shows the applicant, the time and one more unread. */
    public synchronized void handleNotifyMessage(Session session, OrgNotifyMessage message) {
        if (null != message.mAddresser) {
            session.applicantId = message.mAddresser.userId;
        }
        session.applyTime = message.deliveryTime;
        session.lastTimestamp = message.deliveryTime;
        session.lastMessageText = message.mOrgName;
        session.lastMessageId = message.deliveryId;
        session.setUnreadMessageIds(Collections.singletonList(message.deliveryId), false);
        UnreadMessageRepository.getInstance().insertUnreadMessage(message.deliveryId, session.identifier, message.mOrgCode);
        updateSessionAndIndex(session);
    }

    /** Undone messages no longer count as unread. */
    public synchronized void handleUndoEvent(Session session, UndoEventMessage message) {
        session.clearUnreadIds(message.mEnvIds, false);
        UnreadMessageRepository.getInstance().deleteUnreadMessages(message.mEnvIds);
        if (message.isMsgUndo(session.lastMessageId)) {
            session.lastMessageStatus = ChatStatus.UnDo;
        }
        updateSessionAndIndex(session);
    }

    /** The session whose last message has that delivery id shows it as not sent. */
    public synchronized void markSessionNotSent(String deliveryId) {
        for (Session session : getSessionSet()) {
            if (null != deliveryId && deliveryId.equals(session.lastMessageId)) {
                session.lastMessageStatus = ChatStatus.Not_Send;
                updateSessionAndIndex(session);
            }
        }
    }

    /** Clears the session's unread messages, in memory and in unread_message_. */
    public synchronized void clearUnreadSession(Context context, Session session) {
        session.clearUnreadIds(null, true);
        UnreadMessageRepository.getInstance().deleteUnreadMessagesByChat(session.identifier);
        updateSessionAndIndex(session);
    }

    /** Clears the session's unread messages and reloads the session list. */
    public void clearAndReloadSession(Context context, Session session) {
        clearUnreadSession(context, session);
        ChatUtil.refreshChatList();
    }

    /**
     * Removes the session from memory now and from the database on the database thread; with
     * withUnread its unread records go too.
     */
    public synchronized void deleteSessionAsync(final String identifier, final boolean withUnread) {
        ensureLoaded();
        sessions.remove(identifier);
        rebuildSessionIndex();
        DbExecutor.getInstance().execute(() -> {
            SessionRepository.getInstance().deleteSession(identifier);
            if (withUnread) {
                UnreadMessageRepository.getInstance().deleteUnreadMessagesByChat(identifier);
            }
            ChatUtil.refreshChatList();
        });
    }

    public void deleteSessionAsyncDefault(String identifier) {
        deleteSessionAsync(identifier, true);
    }

    private static String settingKey(String sourceId, BusinessCase businessCase) {
        return sourceId + "@" + businessCase;
    }

    /** A setting read or saved before, null when none is in memory. */
    public synchronized ConfigSetting getConfigSetting(String sourceId, BusinessCase businessCase) {
        return configSettings.get(settingKey(sourceId, businessCase));
    }

    /** Same as getConfigSetting; it waits for a save in progress on another thread. */
    public ConfigSetting getConfigSettingEnsured(String sourceId, BusinessCase businessCase) {
        return getConfigSetting(sourceId, businessCase);
    }

    public synchronized void saveConfigSetting(ConfigSetting setting) {
        configSettings.put(settingKey(setting.sourceId, setting.businessCase), setting);
    }

    public synchronized void saveConfigSettings(List<ConfigSetting> settings) {
        for (ConfigSetting setting : settings) {
            saveConfigSetting(setting);
        }
    }
}
