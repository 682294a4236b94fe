/*
 * Tests UndoMessageHelper.undoMessage on two text messages received from "bob". Both are saved
 * through SessionManager and put in ChatMessageCache, then an undo event naming the later one is
 * applied. The test waits for the database thread pool to drain and runs the main looper. It then
 * checks the cache, the JSON stored in the message table, the unread ids and the session.
 */
package com.selnotro.atwork.modules.chat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.velbevan.cache.ChatMessageCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.repository.UnreadMessageRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import thread.pool.DbExecutor;

@RunWith(RobolectricTestRunner.class)
public class UndoMessageHelperTest {

    /**
     * Builds the message from the same Map shape the JSON parser takes; the time is a double
     * because Gson gives numbers that type when it parses into a Map of objects.
     */
    private static TextChatMessage received(String id, long time) {
        Map<String, Object> post = new HashMap<>();
        post.put("delivery_id", id);
        post.put("delivery_time", (double) time);
        post.put("from", "bob");
        post.put("to", "me");
        post.put("body", Collections.singletonMap("content", "text " + id));
        return TextChatMessage.getTextChatMessageFromJson(post);
    }

    private static JsonObject stored(String deliveryId) {
        // Reads the stored JSON column straight from SQLite; if no row has that delivery id,
        // getString fails the test.
        Cursor cursor = BaseDao.getReadableDatabase().rawQuery("select data_ from message_ where delivery_id_ = ?", new String[]{deliveryId});
        try {
            cursor.moveToFirst();
            return JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
        } finally {
            cursor.close();
        }
    }

    @Test
    public void undoEventMarksTheMessageUndoneEverywhereAndDropsItsUnread() throws Exception {
        TextChatMessage kept = received("m1", 1000);
        TextChatMessage undone = received("m2", 2000);
        SessionManager.getInstance().saveMessage(kept, false);
        SessionManager.getInstance().saveMessage(undone, false);
        // The cache key "bob" matches the from field, which is the chat these messages belong to.
        ChatMessageCache.getInstance().putMessages("bob", Arrays.<ChatPostMessage>asList(kept, undone));

        UndoEventMessage undo = new UndoEventMessage();
        undo.from = "bob";
        undo.to = "me";
        undo.deliveryTime = 2500;
        // The undo names only m2, at time 2500, later than both messages.
        undo.mEnvIds = Collections.singletonList("m2");
        UndoMessageHelper.undoMessage(undo);
        // The database writes run on the database thread pool: wait until it is idle.
        for (int i = 0; i < 3000 && (0 < DbExecutor.getInstance().getActiveCount() || !DbExecutor.getInstance().getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        // Main-looper work posted by the database tasks runs here, after the pool is idle.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ChatStatus.UnDo, ChatMessageCache.getInstance().getMessage("bob", "m2").chatStatus);
        // The undo time recorded on the message is the event's delivery time, 2500.
        assertEquals(2500, ChatMessageCache.getInstance().getMessage("bob", "m2").undoSuccessTime);
        // m1 is not named by the event, so it keeps its Sended status in the cache and, on the
        // next lines, in the database.
        assertEquals(ChatStatus.Sended, ChatMessageCache.getInstance().getMessage("bob", "m1").chatStatus);
        assertEquals("UnDo", stored("m2").get("chatStatus").getAsString());
        assertEquals("Sended", stored("m1").get("chatStatus").getAsString());
        // Only m2's unread id is dropped, leaving m1.
        assertEquals(Collections.singletonList("m1"), UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat("bob"));
        // m2 was the latest message (2000 is later than 1000), so the session's last status
        // becomes UnDo.
        assertEquals(ChatStatus.UnDo, SessionManager.getInstance().getSessionSync("bob", null).lastMessageStatus);
        assertTrue(SessionManager.getInstance().getSessionSync("bob", null).unreadMessageIds.contains("m1"));
    }
}
