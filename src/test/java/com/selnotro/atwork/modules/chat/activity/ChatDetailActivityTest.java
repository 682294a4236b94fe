/*
 * Drives the chat screen and the main screen's session list under Robolectric, through their views
 * and list adapters. The offline tests seed a session through the SessionManager singleton and
 * messages through the MessageRepository singleton, open ChatDetailActivity by the session
 * identifier, then check rows, row view classes and what was stored. The server-backed tests start
 * an ApiStubServer, log in through MainScreenLogin, open new group chats and wait on conditions
 * with its await. Helpers build messages, read a row's text, pick an entry from the long-press
 * message menu, and test whether a given number of rows all reached the Sended status. Tests that
 * touch on-screen rows first measure and lay out the list at a fixed size, because getChildAt only
 * returns rows that layout has created.
 */
package com.selnotro.atwork.modules.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.ApiStubServer;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.modules.chat.component.chat.LeftImageChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftRedEnvelopeChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftMultipartChatItemView;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.ChatMessageMenu;
import com.selnotro.atwork.modules.chat.util.ChatRefreshUtil;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.chat.component.chat.LeftTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightBusinessCardShareChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.SystemChatItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    /**
     * Builds a text message addressed to a user; from and to decide which chat it belongs to, so
     * the "carol" message in the first test stays out of Bob's chat. In that test the RECEIVER
     * messages show as left-hand rows.
     */
    private static TextChatMessage text(String deliveryId, long time, String from, String to, ChatSendType sendType, String text) {
        TextChatMessage message = new TextChatMessage();
        message.deliveryId = deliveryId;
        message.deliveryTime = time;
        message.from = from;
        message.to = to;
        message.mToType = ParticipantType.User;
        message.chatSendType = sendType;
        message.text = text;
        message.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.Text;
        return message;
    }

    /**
     * Builds a picture message that is always from "bob" to "me", so it lands in Bob's chat; in
     * the tests it shows as a left-hand picture row.
     */
    private static ImageChatMessage image(String deliveryId, long time) {
        ImageChatMessage message = new ImageChatMessage();
        message.deliveryId = deliveryId;
        message.deliveryTime = time;
        message.from = "bob";
        message.to = "me";
        message.mToType = ParticipantType.User;
        message.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.Image;
        return message;
    }

    /**
     * Asks the adapter for a fresh row with no recycled view, so it works even on a list that was
     * never laid out. Only right-text rows use the right-hand text id; every other row class is
     * read through the left-hand id, so callers pass positions that hold text rows.
     */
    private static String rowText(ListView list, int position) {
        android.view.View row = list.getAdapter().getView(position, null, list);
        int id = row instanceof RightTextChatItemView ? R.id.chat_right_text_content : R.id.chat_left_text_content;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A chat opens with its stored messages in time order; a sent text is stored and shown last. */
    @Test
    public void showsStoredMessagesAndSendsAText() {
        // The application context is what newIntent and the refresh and removal broadcasts below
        // are given.
        Application application = RuntimeEnvironment.getApplication();
        // as DiscussionManager.openChatDetail does: the session first, then the chat by its identifier
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        // Its UnDo status, not its words, decides how this row is drawn; at 2600 it sorts between
        // the picture (2500) and the card (2700).
        TextChatMessage undone = text("5", 2600L, "bob", "me", ChatSendType.RECEIVER, "oops");
        undone.chatStatus = ChatStatus.UnDo;
        ShareChatMessage card = new ShareChatMessage();
        card.deliveryId = "6";
        card.deliveryTime = 2700L;
        card.from = "me";
        card.to = "bob";
        card.mToType = ParticipantType.User;
        card.chatSendType = ChatSendType.SENDER;
        card.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.Share;
        // The share type is the BusinessCard constant's string, which is what makes row 4 a
        // business-card view with "Erin" as its name.
        card.mShareType = ShareChatMessage.ShareType.BusinessCard.toString();
        card.getContent().mShareName = "Erin";
        // The messages go in out of time order, so the ordering checked below has to come from the
        // screen or the repository, not from insertion.
        MessageRepository.getInstance().batchInsertMessages(Arrays.asList(
                text("2", 2000L, "me", "bob", ChatSendType.SENDER, "hello bob"),
                text("1", 1000L, "bob", "me", ChatSendType.RECEIVER, "hi"),
                text("3", 3000L, "carol", "me", ChatSendType.RECEIVER, "not for this chat"),
                image("4", 2500L),
                undone,
                card));

        // setup() runs the activity through create, start and resume, so the list adapter is
        // filled by the time the checks run.
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class,
                ChatDetailActivity.newIntent(application, "bob")).setup().get();

        assertEquals("Bob", ((TextView) activity.findViewById(R.id.title_bar_chat_detail_name)).getText().toString());
        ListView list = activity.findViewById(R.id.chat_detail_list_view);
        // Ordering the six stored messages by time gives 1000 "hi", 2000 "hello bob", 2500
        // picture, 2600 undone, 2700 card; the 3000 message is from "carol" and is left out, which
        // leaves 5 rows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("hi", rowText(list, 0));
        assertTrue(list.getAdapter().getView(0, null, list) instanceof LeftTextChatItemView);
        assertEquals("hello bob", rowText(list, 1));
        assertTrue(list.getAdapter().getView(2, null, list) instanceof LeftImageChatItemView);
        // the undone text shows as the undo notice, not its words
        android.view.View undoneRow = list.getAdapter().getView(3, null, list);
        assertTrue(undoneRow instanceof SystemChatItemView);
        // The row is a system notice, and its text must not carry the undone message's words.
        assertFalse(((TextView) undoneRow.findViewById(R.id.chat_system_message)).getText().toString().contains("oops"));
        android.view.View cardRow = list.getAdapter().getView(4, null, list);
        assertTrue(cardRow instanceof RightBusinessCardShareChatItemView);
        assertEquals("Erin", ((TextView) cardRow.findViewById(R.id.chat_right_share_name_card)).getText().toString());

        ((EditText) activity.findViewById(R.id.chat_detail_input_text)).setText("see you");
        activity.findViewById(R.id.chat_detail_send).performClick();

        // Sending appends the new text as row 5, a right-hand text row, and stores it as the sixth
        // of Bob's messages, addressed to "bob".
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("see you", rowText(list, 5));
        assertTrue(list.getAdapter().getView(5, null, list) instanceof RightTextChatItemView);
        List<ChatPostMessage> stored = MessageRepository.getInstance().queryMessages("bob");
        assertEquals(6, stored.size());
        assertEquals("see you", ((TextChatMessage) stored.get(5)).text);
        assertEquals("bob", stored.get(5).to);
        // Sending also updates the session's last-message text that the session list shows.
        assertEquals("see you", SessionManager.getInstance().getSessionSync("bob", null).lastMessageText);

        // a message stored while the chat is open shows on the refresh broadcast
        SessionManager.getInstance().saveMessage(text("7", System.currentTimeMillis() + 60000L, "bob", "me", ChatSendType.RECEIVER, "bye"), false);
        // It is dated a minute past the current clock, and the test expects it as the last row.
        // Idling the main looper delivers the posted refresh before the count is checked.
        ChatUtil.refresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, list.getAdapter().getCount());
        assertEquals("bye", rowText(list, 6));

        // only the removal of this chat's own discussion closes it
        ChatRefreshUtil.notifyDiscussionRemoved(application, "other");
        // A removal notice for another discussion is delivered and must leave this chat open; only
        // "bob" finishes it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ChatRefreshUtil.notifyDiscussionRemoved(application, "bob");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The main screen's message tab lists the sessions; a tap opens that session's chat. */
    @Test
    public void messageTabOpensTheTappedSessionsChat() {
        // Dave's session exists before the main screen is built, so it is in the list's first
        // load; Gus's is made afterwards and appears only after refreshChatList, which raises the
        // count by one.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("dave").setName("Dave"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView sessions = main.findViewById(R.id.chat_session_list);
        int shown = sessions.getAdapter().getCount();
        // a session made while the tab shows comes in on the refresh broadcast
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("gus").setName("Gus"));
        ChatUtil.refreshChatList();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(shown + 1, sessions.getAdapter().getCount());
        // A position of -1 means Dave was not found. The loop keeps the last match, and the
        // assertion after it fails if there was none.
        int position = -1;
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if ("dave".equals(((Session) sessions.getAdapter().getItem(i)).identifier)) {
                position = i;
            }
        }
        assertTrue(0 <= position);
        // The click passes no view and uses the position as the id as well; the listener only
        // needs the position to find the tapped session.
        sessions.performItemClick(null, position, position);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, next).setup().get();
        assertEquals("Dave", ((TextView) chat.findViewById(R.id.title_bar_chat_detail_name)).getText().toString());

        // a session with a page opens the page instead
        Session notice = SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.Notice).setId("news").setName("News"));
        // The url is set after the session was created, and a fresh MainActivity is built so its
        // list is loaded after that change.
        notice.url = "http://127.0.0.1/news";
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sessions = main.findViewById(R.id.chat_session_list);
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            if ("news".equals(((Session) sessions.getAdapter().getItem(i)).identifier)) {
                sessions.performItemClick(null, i, i);
            }
        }
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web screen receives the url inside a WebViewControlAction parcelable extra, not as a
        // plain string.
        assertEquals("http://127.0.0.1/news", ((WebViewControlAction) next.getParcelableExtra(WebViewActivity.DATA_WEBVIEW_CONTROL_ACTION)).getUrl());
    }

    /**
     * Long-presses the text bubble of an on-screen row, so the list must already be laid out and
     * the row must be a left or right text row. Idling lets the menu dialog show. The menu is a
     * child fragment, tagged MESSAGE_MENU, of the fragment in fl_content. Entries are matched by
     * equals against the adapter items, and the first match is clicked.
     */
    private static void pickMenuItem(ChatDetailActivity chat, ListView list, int position, String item) {
        android.view.View row = list.getChildAt(position);
        (row instanceof RightTextChatItemView ? row.findViewById(R.id.chat_right_text_content) : row.findViewById(R.id.chat_left_text_content)).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment fragment = chat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        PopupListDialogSupportPack menu = (PopupListDialogSupportPack) fragment.getChildFragmentManager().findFragmentByTag("MESSAGE_MENU");
        ListView items = menu.getDialog().findViewById(R.id.lv_popup_list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no menu entry equals the wanted item, for example when that entry is
        // not offered for this message.
        throw new AssertionError(item + " not in the menu");
    }

    /** A tap on an expired red envelope someone else sent, not grabbed, only says it expired. */
    @Test
    public void expiredRedEnvelopeTapSaysExpired() {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("hal").setName("Hal"));
        RedEnvelopeChatMessage envelope = new RedEnvelopeChatMessage();
        envelope.deliveryId = "r1";
        envelope.deliveryTime = 1000L;
        envelope.from = "hal";
        envelope.to = "me";
        envelope.mToType = ParticipantType.User;
        envelope.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.RedEnvelop;
        envelope.mRedEnvelopeExpired = true;
        MessageRepository.getInstance().batchInsertMessages(Arrays.asList(envelope));
        // visible() attaches the activity's window so the row views can take clicks, and the
        // layout below gives the list its children.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(application, "hal")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        // A measure spec of 0 means UNSPECIFIED with size 0. The layout at 1000 by 2000 is what
        // makes the ListView create its child rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.getChildAt(0) instanceof LeftRedEnvelopeChatItemView);

        list.getChildAt(0).findViewById(R.id.view_red_envelope_in_chat).performClick();
        // ShadowToast records each toast shown; the latest one must be the expired-envelope string
        // from the resources.
        assertEquals(application.getString(R.string.red_envelope_expired), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A tapped picture opens the picture viewer at that picture among the chat's pictures. */
    @Test
    public void imageTapOpensTheViewerAtThatImage() {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        MessageRepository.getInstance().batchInsertMessages(Arrays.asList(image("p1", 1000L), image("p2", 2000L)));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(application, "bob")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Rows follow time order, so child 1 is "p2" (2000), the later of the two pictures. The
        // viewer's intent is expected to carry 1 in its image_count extra.
        list.getChildAt(1).findViewById(R.id.chat_left_image_content).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageSwitchInChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("image_count", -1));
    }

    /** A chat record someone sent shows in its bubble, and a tap opens the record's own screen. */
    @Test
    public void chatRecordTapOpensItsDetail() {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("ivy").setName("Ivy"));
        MultipartChatMessage record = new MultipartChatMessage();
        record.deliveryId = "m1";
        record.deliveryTime = 1000L;
        record.from = "ivy";
        record.to = "me";
        record.mToType = ParticipantType.User;
        record.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.Multipart;
        record.mTitle = "Ivy's chat";
        MessageRepository.getInstance().batchInsertMessages(Arrays.asList(record));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(application, "ivy")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(list.getChildAt(0) instanceof LeftMultipartChatItemView);
        android.view.View bubble = list.getChildAt(0).findViewById(R.id.ll_chat_left_content);
        // The bubble must have a background drawable, so the record draws as a bubble and not as a
        // bare view.
        assertTrue(null != bubble.getBackground());

        bubble.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(MultiPartDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A long press opens the message menu: copy puts the text on the clipboard, delete removes the stored message. */
    @Test
    public void messageMenuCopiesAndDeletes() {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("fay").setName("Fay"));
        MessageRepository.getInstance().batchInsertMessages(Arrays.asList(
                text("f1", 1000L, "fay", "me", ChatSendType.RECEIVER, "first"),
                text("f2", 2000L, "fay", "me", ChatSendType.RECEIVER, "second")));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(application, "fay")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // Row 1 is "second" (2000); copy must leave exactly that text as the clipboard's primary
        // clip.
        pickMenuItem(chat, list, 1, ChatMessageMenu.copyItem);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) application.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Deleting row 0 removes "f1" from both the adapter and the repository, leaving only "f2".
        pickMenuItem(chat, list, 0, ChatMessageMenu.deleteItem);
        assertEquals(1, list.getAdapter().getCount());
        List<ChatPostMessage> stored = MessageRepository.getInstance().queryMessages("fay");
        assertEquals(1, stored.size());
        assertEquals("f2", stored.get(0).deliveryId);

        // more starts multi-select with the message ticked; back leaves it before the chat
        pickMenuItem(chat, list, 0, ChatMessageMenu.moreItem);
        list.layout(0, 0, 1000, 2000);
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.chat_left_text_select).getVisibility());
        // The first back press only leaves multi-select and keeps the chat open. Idling and a
        // fresh layout show the select box hidden again, and only the second back press finishes
        // the chat.
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(android.view.View.GONE, list.getChildAt(0).findViewById(R.id.chat_left_text_select).getVisibility());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    /** Whether the chat shows count messages, all sent (their receipts came); lays the list out. */
    private static boolean sent(ListView list, int count) {
        // Lays out the list so that sending progress shows in the rows. The count must match the
        // adapter exactly, so an extra row, such as a blank text that went out, makes it false.
        // The loop stops at the first message whose status is not Sended; for a count of 0 on an
        // empty list it returns true.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        boolean sent = count == list.getAdapter().getCount();
        for (int i = 0; i < count && sent; i++) {
            sent = ChatStatus.Sended == ((ChatPostMessage) list.getAdapter().getItem(i)).chatStatus;
        }
        return sent;
    }

    /**
     * From the login, a new group chat with Dan, then one with Bob: typed texts go out and come back
     * sent (a blank line is not sent), the server keeps them; forward sends a copy of the second into
     * Dan's chat, where it stays; favorite keeps the first on the server; undo shows the second undone.
     */
    @Test
    public void messageMenuUndoesForwardsAndFavorites() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            com.selnotro.atwork.modules.main.MainScreenLogin.keepAlice(server);
            MainActivity main = com.selnotro.atwork.modules.main.MainScreenLogin.loginToMainScreen(server, "alice", "secret");
            // Waits until the friend list has three entries, because the new-group screens below
            // pick people from it.
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> 3 == com.selnotro.atwork.manager.FriendManager.getInstance().getFriends().size());
            // The first new group chat is Dan's; only its session identifier is kept, for the
            // forward target and for reopening it later.
            String dans = com.selnotro.atwork.modules.main.MainScreenLogin.openNewGroupChat(main, 3, 2).getIntent().getStringExtra("DATA_SESSION_IDENTIFIER");
            ChatDetailActivity chat = com.selnotro.atwork.modules.main.MainScreenLogin.openNewGroupChat(main, 3, 0);
            // The third entry is a single space; sent(list, 2) below requires exactly two rows, so
            // it must not be sent.
            for (String typed : Arrays.asList("first", "second", " ")) {
                ((EditText) chat.findViewById(R.id.chat_detail_input_text)).setText(typed);
                chat.findViewById(R.id.chat_detail_send).performClick();
            }
            ListView list = chat.findViewById(R.id.chat_detail_list_view);
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> sent(list, 2));
            LoginToken token = LoginUserInfo.getInstance().getLoginToken(chat);
            // Reads the second message back from the stub server by its delivery id, using the
            // login's access token, and checks that the returned requestTag contains "second".
            String kept = HttpClient.getInstance().get(server.baseUrl() + "messages/" + ((ChatPostMessage) list.getAdapter().getItem(1)).deliveryId + "?access_token=" + token.accessToken).requestTag;
            assertTrue(kept, kept.contains("second"));

            pickMenuItem(chat, list, 1, ChatMessageMenu.forwardingItem);
            Intent next = shadowOf(chat).getNextStartedActivity();
            assertEquals(com.selnotro.atwork.modules.group.activity.TransferMessageActivity.class.getName(), next.getComponent().getClassName());
            android.app.Activity transfer = Robolectric.buildActivity(com.selnotro.atwork.modules.group.activity.TransferMessageActivity.class, next).setup().get();
            // The click position is the index of Dan's session in queryAllSessions, so the
            // transfer list is expected to list the sessions in that same order.
            List<Session> chats = com.velbevan.db.service.repository.SessionRepository.getInstance().queryAllSessions();
            for (int i = 0; i < chats.size(); i++) {
                if (dans.equals(chats.get(i).identifier)) {
                    ((ListView) transfer.findViewById(R.id.transfer_message_sessions)).performItemClick(null, i, i);
                }
            }
            // Choosing a session on the transfer screen starts that session's chat, where the
            // forwarded copy must reach Sended.
            ChatDetailActivity chosen = Robolectric.buildActivity(ChatDetailActivity.class, shadowOf(transfer).getNextStartedActivity()).setup().visible().get();
            ListView chosenList = chosen.findViewById(R.id.chat_detail_list_view);
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> sent(chosenList, 1));
            // Reopening Dan's chat from a new intent shows that the copy stays after a reload: one
            // row, "second". The original chat still stores only its own two messages.
            ListView reopened = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(chat, dans)).setup().get().findViewById(R.id.chat_detail_list_view);
            assertEquals(1, reopened.getAdapter().getCount());
            assertEquals("second", rowText(reopened, 0));
            assertEquals(2, MessageRepository.getInstance().queryMessages(chat.getIntent().getStringExtra("DATA_SESSION_IDENTIFIER")).size());

            // Forwarding must not change the two original messages, which are still both Sended.
            assertTrue(sent(list, 2));
            pickMenuItem(chat, list, 0, ChatMessageMenu.favoriteItem);
            // A one-element array lets the waiting lambda store the last favorites response, which
            // the assertion after it prints if it fails.
            String[] favorites = {""};
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> (favorites[0] = HttpClient.getInstance().get(server.baseUrl() + "users/" + token.userId + "/favorites?access_token=" + token.accessToken).requestTag).contains("first"));
            // Only the message picked for favorite, "first", may appear among the server's
            // favorites.
            assertFalse(favorites[0], favorites[0].contains("second"));

            pickMenuItem(chat, list, 1, ChatMessageMenu.undoItem);
            // Undo is waited on because it finishes later: row 1 must turn into a system notice.
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> list.getAdapter().getView(1, null, list) instanceof SystemChatItemView);
        } finally {
            server.stop();
        }
    }

    /**
     * From the login and a new group chat with Bob and Carl, a sent text's "Who has read it": Bob
     * read the discussion after the text, Carl only before it, so Bob is read and Carl unread.
     */
    @Test
    public void messageMenuShowsWhoHasReadIt() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            // keepAlice returns the token that keep uses below to store read receipts on the stub
            // server.
            String token = com.selnotro.atwork.modules.main.MainScreenLogin.keepAlice(server);
            MainActivity main = com.selnotro.atwork.modules.main.MainScreenLogin.loginToMainScreen(server, "alice", "secret");
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> 3 == com.selnotro.atwork.manager.FriendManager.getInstance().getFriends().size());
            ChatDetailActivity chat = com.selnotro.atwork.modules.main.MainScreenLogin.openNewGroupChat(main, 3, 0, 1);
            ((EditText) chat.findViewById(R.id.chat_detail_input_text)).setText("lunch?");
            chat.findViewById(R.id.chat_detail_send).performClick();
            ListView list = chat.findViewById(R.id.chat_detail_list_view);
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> sent(list, 1));
            ChatPostMessage sent = (ChatPostMessage) list.getAdapter().getItem(0);
            String reads = "users/alice/discussions/" + chat.getIntent().getStringExtra("DATA_SESSION_IDENTIFIER") + "/reads";
            // Bob's read time is one millisecond after the text's delivery time and Carl's one
            // before it, so only Bob counts as having read it.
            com.selnotro.atwork.modules.main.MainScreenLogin.keep(server, token, reads, "{\"user_id\":\"bob\",\"status\":\"READ\",\"time\":" + (sent.deliveryTime + 1) + "}");
            com.selnotro.atwork.modules.main.MainScreenLogin.keep(server, token, reads, "{\"user_id\":\"carl\",\"status\":\"READ\",\"time\":" + (sent.deliveryTime - 1) + "}");

            pickMenuItem(chat, list, 0, ChatMessageMenu.checkUnreadItem);
            androidx.fragment.app.FragmentActivity screen = (androidx.fragment.app.FragmentActivity) Robolectric.buildActivity(
                    com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            // The fragment's layout holds the tab bar as child 0 and the member list as child 1.
            android.view.ViewGroup layout = (android.view.ViewGroup) screen.getSupportFragmentManager().getFragments().get(0).getView();
            android.view.ViewGroup tabs = (android.view.ViewGroup) layout.getChildAt(0);
            ListView members = (ListView) layout.getChildAt(1);
            // The counts load later, so the test waits for "Read (1)" and then expects "Unread
            // (1)". Clicking the unread tab switches the list from Bob to Carl.
            com.selnotro.atwork.modules.main.MainScreenLogin.await(() -> "Read (1)".equals(((TextView) tabs.getChildAt(0)).getText().toString()));
            assertEquals("Unread (1)", ((TextView) tabs.getChildAt(1)).getText().toString());
            assertEquals("Bob", members.getAdapter().getItem(0));
            tabs.getChildAt(1).performClick();
            assertEquals("Carl", members.getAdapter().getItem(0));
        } finally {
            server.stop();
        }
    }

    /** From the login and a new group chat, Quote puts a typed text's sender and words ahead of the reply, also one begun before. */
    @Test
    public void messageMenuQuotesAheadOfTheReply() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            com.selnotro.atwork.modules.main.MainScreenLogin.keepAlice(server);
            ChatDetailActivity chat = com.selnotro.atwork.modules.main.MainScreenLogin.loginToGroupChatWithBob(server);
            EditText input = chat.findViewById(R.id.chat_detail_input_text);
            input.setText("first");
            chat.findViewById(R.id.chat_detail_send).performClick();
            ListView list = chat.findViewById(R.id.chat_detail_list_view);
            // Laying out the list creates row 0, which pickMenuItem needs for its long press.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // the reply was begun before quoting: the quote goes ahead of it
            input.setText("re");

            pickMenuItem(chat, list, 0, ChatMessageMenu.quoteItem);
            // Quote must leave the input focused with the half-typed reply kept; appending "ply"
            // completes it as "reply".
            assertTrue(input.hasFocus());
            input.append("ply");
            chat.findViewById(R.id.chat_detail_send).performClick();
            // Row 1 is the reply just sent, after "first" in row 0.
            String sent = ((TextChatMessage) list.getAdapter().getItem(1)).text;
            // (?s) lets "." match line breaks. The text must hold the sender "alice", then
            // "first", then a line break, and must end with "reply", so the quote comes ahead of
            // the reply.
            assertTrue(sent, sent.matches("(?s).*alice.*first.*\\n.*reply"));
        } finally {
            server.stop();
        }
    }
}
