/*
 * Plain JUnit checks, without Robolectric, of rules the model classes keep for storing, listing
 * and sending. They cover file kinds and identity, session unread bookkeeping, and how untyped
 * Gson values convert through the message helpers. They also cover how a chat body is assembled
 * and how AppKind round-trips through its serializer.
 */
package com.selnotro.atwork.infrastructure.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKind;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKindSerializer;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/** The rules the models keep for the jobs that store, list and send them. */
public class ModelRulesTest {

    @Test
    public void filesAreKindedByExtensionAndTheSamePathIsTheSameFile() {
        // Extension case does not matter, since upper-case GIF is still a GIF; jpeg falls under
        // the general image kind, and a name with no extension is unknown.
        assertEquals(FileData.FileType.File_Gif, FileData.getFileType("a.GIF"));
        assertEquals(FileData.FileType.File_Image, FileData.getFileType("photo.jpeg"));
        assertEquals(FileData.FileType.File_Unknown, FileData.getFileType("README"));

        FileData first = new FileData();
        first.filePath = "/sdcard/a.pdf";
        first.date = 1;
        FileData again = new FileData();
        again.filePath = "/sdcard/a.pdf";
        again.date = 2;
        // The two records differ only in date, yet the HashSet keeps one, so equality and hashing
        // ignore the date when the paths match.
        assertEquals(1, new HashSet<>(Arrays.asList(first, again)).size());
    }

    @Test
    public void sessionUnreadIdsAreReplacedAddedOnceAndCleared() {
        Session session = new Session();
        // With true the list replaces the ids; with false the new ids are appended and b, already
        // present, is skipped: [a, b] then [b, c] gives [a, b, c].
        session.setUnreadMessageIds(Arrays.asList("a", "b"), true);
        session.setUnreadMessageIds(Arrays.asList("b", "c"), false);
        assertEquals(Arrays.asList("a", "b", "c"), session.unreadMessageIds);

        // Clearing a by id leaves b and c, so the unread count is 2; a null list with true then
        // clears everything, giving 0.
        session.clearUnreadIds(Arrays.asList("a"), false);
        assertEquals(2, session.getUnread());
        session.clearUnreadIds(null, true);
        assertEquals(0, session.getUnread());
    }

    @Test
    public void jsonValuesReadAsTheKindsTheCodeExpects() {
        // Gson reads untyped JSON numbers as doubles, so size arrives as 1024.0 and flag as 1.0.
        Map<String, Object> body = new Gson().fromJson("{\"size\":1024,\"flag\":1,\"text\":\"true\",\"type\":\"DISCUSSION\"}", Map.class);
        // getLong turns the double back into 1024, while getString gives the double's text,
        // 1024.0.
        assertEquals(1024L, PostTypeMessage.getLong(body, "size"));
        assertEquals("1024.0", PostTypeMessage.getString(body, "size"));
        // getBoolean takes both the number 1 and the string true as true, and an absent key as
        // false.
        assertTrue(ChatPostMessage.getBoolean(body, "flag"));
        assertTrue(ChatPostMessage.getBoolean(body, "text"));
        assertFalse(ChatPostMessage.getBoolean(body, "missing"));
        // The text DISCUSSION maps to Discussion, and null maps to Unknown rather than failing.
        assertEquals(ParticipantType.Discussion, ParticipantType.toParticipantType(PostTypeMessage.getString(body, "type")));
        assertEquals(ParticipantType.Unknown, ParticipantType.toParticipantType(null));
    }

    @Test
    public void aForwardedMessageCarriesTheSenderSetInItsChatBody() {
        TextChatMessage message = new TextChatMessage();
        message.text = "hello";
        message.chatBody.put("my_name", "Ann");
        message.chatBody.put("content", "stale");

        // The entry already put under my_name stays in the result, while content is expected to
        // come from text, replacing the stale entry.
        Map<String, Object> body = message.getChatBody();

        assertEquals("Ann", body.get("my_name"));
        assertEquals("hello", body.get("content"));
        assertEquals(BodyType.RedEnvelop, BodyType.toBodyType("RED_ENVELOP"));
        assertEquals("RED_ENVELOP_GRAB_NOTICE", BodyType.RedEnvelopGrabNotice.stringValue());
    }

    @Test
    public void appKindReadsBackWhatItsSerializerWrites() {
        Gson gson = new GsonBuilder().registerTypeAdapter(AppKind.class, new AppKindSerializer()).create();
        // Every AppKind must read back as itself after the serializer writes it.
        for (AppKind kind : AppKind.values()) {
            assertEquals(kind, gson.fromJson(gson.toJson(kind), AppKind.class));
        }
        // SERVE_NO is the written name that must read as ServeNo.
        assertEquals(AppKind.ServeNo, gson.fromJson("\"SERVE_NO\"", AppKind.class));
    }
}
