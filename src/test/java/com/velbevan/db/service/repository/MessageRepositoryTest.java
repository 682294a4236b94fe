/*
 * Tests that ChatMessageCloner stores clones of chat messages under the chat they belong to, and
 * that a stored count can be read back per chat. Both cloner calls report through callbacks, so
 * each call is followed by a wait that idles the main looper until the callback has written its
 * AtomicInteger. The count is requested only after the clone callback has fired, because the
 * stored rows must exist by then. The test also checks that updating the delivery time of a
 * message id that was never stored reports false.
 */
package com.velbevan.db.service.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.message.clone.ChatMessageCloner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class MessageRepositoryTest {

    /**
     * Builds a system message from one party to another. The send type and recipient type decide
     * which chat a clone is filed under.
     */
    private static ChatPostMessage message(String from, String to, ChatSendType sendType, ParticipantType toType) {
        SystemChatMessage message = new SystemChatMessage(0, "hi", from, to, "d", "d");
        message.chatSendType = sendType;
        message.mToType = toType;
        return message;
    }

    /**
     * Polls up to 1200 times, every 50 ms, so about a minute in all, until the value is no longer
     * negative. Each round idles the main looper so that callbacks posted to it can run. It does
     * not fail on timeout; the assertions that follow catch that case.
     */
    private static void waitForMainThread(AtomicInteger result) throws InterruptedException {
        for (int i = 0; i < 1200 && result.get() < 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clones land in the chat of the other party (both directions) or of the discussion. */
    @Test
    public void clonedMessagesAreCountedByTheirChat() throws Exception {
        // -1 means the callback has not run yet; the callback sets it to 1.
        AtomicInteger inserted = new AtomicInteger(-1);
        ChatMessageCloner.INSTANCE.cloneMessages(Arrays.asList(
                message("me", "bob", ChatSendType.SENDER, ParticipantType.User),
                message("bob", "me", ChatSendType.RECEIVER, ParticipantType.User),
                message("bob", "team", ChatSendType.RECEIVER, ParticipantType.Discussion)), () -> {
            inserted.set(1);
            return Unit.INSTANCE;
        });
        waitForMainThread(inserted);

        AtomicInteger count = new AtomicInteger(-1);
        // Asks for the number of stored messages in bob's chat; the callback stores the result.
        ChatMessageCloner.INSTANCE.getMessageCount("bob", c -> {
            count.set(c);
            return Unit.INSTANCE;
        });
        waitForMainThread(count);
        // 3334 rounds of 3 clones: two of each round are bob's, one the discussion's
        assertEquals(6668, count.get());
        // No stored message has the id "unknown", so the update reports false.
        assertFalse(MessageRepository.getInstance().updateDeliveryTime("unknown", 1L));
    }
}
