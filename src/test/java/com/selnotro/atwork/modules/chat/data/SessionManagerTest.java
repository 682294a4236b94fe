/*
 * Drives SessionManager.processMessage with text messages built from server-shaped maps, then
 * reads the results back from SessionRepository and UnreadMessageRepository. The first test checks
 * session creation, the session name and last line, unread counting for received messages but not
 * the user's own, and routing to a discussion session. The second checks that a message processed
 * without counting leaves the unread count alone. It also checks that an undo removes one unread
 * id from both stores, and that clearing the session empties them.
 */
package com.selnotro.atwork.modules.chat.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.velbevan.db.service.repository.SessionRepository;
import com.velbevan.db.service.repository.UnreadMessageRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /** A text post as the server delivers it. */
    private static TextChatMessage received(String id, String from, String to, String toType, long time, String text) {
        // "content" becomes the message text, and "my_name" becomes the sender's name, which the
        // first test sees as the user session's name.
        Map<String, Object> body = new HashMap<>();
        body.put("content", text);
        body.put("my_name", "Name of " + from);
        Map<String, Object> post = new HashMap<>();
        post.put("delivery_id", id);
        // The time is stored as a double, the form a JSON parser gives numbers in.
        post.put("delivery_time", (double) time);
        post.put("from", from);
        post.put("to", to);
        post.put("from_type", "user");
        post.put("to_type", toType);
        post.put("body", body);
        return TextChatMessage.getTextChatMessageFromJson(post);
    }

    /**
     * Scans every stored session and returns null when none has the identifier, so a missing
     * session fails at the caller's field access.
     */
    private static Session storedSession(String identifier) {
        for (Session session : SessionRepository.getInstance().queryAllSessions()) {
            if (identifier.equals(session.identifier)) {
                return session;
            }
        }
        return null;
    }

    @Test
    public void receivedMessagesMakeTheSessionWithUnreadAndLastMessage() {
        SessionManager manager = SessionManager.getInstance();
        // The second argument true lets the message add to the unread count; the second test's
        // false case shows the contrast.
        manager.processMessage(received("m1", "bob", "me", "user", 1000, "hello"), true);
        manager.processMessage(received("m2", "bob", "me", "user", 3000, "are you there?"), true);
        // Older, and delivered late: counted, but the last line stays the newest one.
        manager.processMessage(received("m0", "bob", "me", "user", 500, "earlier"), true);
        TextChatMessage mine = received("m3", "me", "bob", "user", 2000, "my answer");
        mine.chatSendType = ChatSendType.SENDER;
        // The reply is marked as sent by this user, so it is stored in the peer's session but is
        // not counted as unread.
        manager.processMessage(mine, true);

        Session stored = storedSession("bob");
        assertEquals(SessionType.User, stored.type);
        assertEquals("Name of bob", stored.name);
        assertEquals("are you there?", stored.lastMessageText);
        // 3000 comes from m2, not from the reply at 2000 or the late m0 at 500.
        assertEquals(3000, stored.lastTimestamp);
        // 3 unread = m0, m1 and m2; m3 is the user's own message.
        assertEquals(3, stored.getUnread());
        List<String> unread = UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat("bob");
        // The ids are sorted because the repository's order is not part of what is checked.
        Collections.sort(unread);
        assertEquals(Arrays.asList("m0", "m1", "m2"), unread);

        // A discussion message belongs to the discussion's session, not the sender's.
        manager.processMessage(received("d1", "carol", "team", "discussion", 4000, "hi all"), true);
        assertEquals(SessionType.Discussion, storedSession("team").type);
        // The discussion, with the latest time of 4000, is first in the session set.
        assertEquals("team", manager.getSessionSet().get(0).identifier);
    }

    @Test
    public void undoAndReadingClearTheUnreadMessages() {
        SessionManager manager = SessionManager.getInstance();
        manager.processMessage(received("m1", "bob", "me", "user", 1000, "hello"), true);
        manager.processMessage(received("m2", "bob", "me", "user", 2000, "oops"), true);
        // Without counting (e.g. not active), the message updates the line but not the unread.
        manager.processMessage(received("m3", "bob", "me", "user", 3000, "seen elsewhere"), false);
        Session session = manager.getSessionSync("bob", null);
        // 2 = m1 and m2, because m3 was processed with false.
        assertEquals(2, session.getUnread());

        UndoEventMessage undo = new UndoEventMessage();
        // mEnvIds holds the ids of the messages being withdrawn.
        undo.mEnvIds = Collections.singletonList("m2");
        // The undo removes m2 both from the session's unread ids and from the unread store, as the
        // next two asserts check.
        manager.handleUndoEvent(session, undo);
        assertEquals(Collections.singletonList("m1"), storedSession("bob").unreadMessageIds);
        assertEquals(Collections.singletonList("m1"), UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat("bob"));

        manager.clearUnreadSession(null, session);
        assertEquals(0, storedSession("bob").getUnread());
        assertTrue(UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat("bob").isEmpty());
        // "bob" exists only as a User session, so asking for it as a Discussion gives null.
        assertNull(manager.getSessionSync("bob", SessionType.Discussion));
    }
}
