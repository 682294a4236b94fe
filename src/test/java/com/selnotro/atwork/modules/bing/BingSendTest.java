/*
 * Runs the bing flow end to end under Robolectric against a local ApiStubServer. The first test
 * logs in, opens a chat and composes a bing, then follows each started intent by hand into the
 * list and detail screens to check that a reply appears, is acknowledged and can be withdrawn. The
 * second test seeds a bing and a file reply straight into the repositories, then recreates the
 * detail screen while the file dialog is open. Both tests rely on waitFor, which pumps the main
 * looper while asynchronous work finishes, and the first also uses findButton, a depth-first
 * search for a TextView by its text.
 */
package com.selnotro.atwork.modules.bing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.activity.BingListActivity;
import com.selnotro.atwork.modules.bing.activity.NewBingActivity;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.ApiStubServer;
import com.velbevan.cache.ChatPostCache;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReplyRepository;

/**
 * From the login, Bob's chat from the search and its "+" panel's bing: a bing written on the compose
 * screen goes to the server and comes back into the bing list; a tap on its row opens its screen,
 * which shows it, and a reply written there joins its replies, is sent and can be undone.
 */
@RunWith(RobolectricTestRunner.class)
public class BingSendTest {

    @Test
    public void sentBingShowsInTheList() throws Exception {
        // The finally block stops the stub and forgets synced data even when an assertion fails,
        // so nothing from this run is left for other tests in the process.
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // keepAlice returns the token that the following keep call needs to register one more
            // resource on the stub.
            String token = MainScreenLogin.keepAlice(server);
            // Bob's profile, which his chat's bing names him by
            MainScreenLogin.keep(server, token, "users/bob", "{\"user_id\":\"bob\",\"domain_id\":\"workplus\",\"name\":\"Bob\"}");
            MainScreenLogin.loginToMainScreen(server, "alice", "secret");
            // Searching before the friend list has loaded would find nothing, so this waits until
            // the friend manager holds three entries.
            MainScreenLogin.await(() -> 3 == FriendManager.getInstance().getFriends().size());
            ChatDetailActivity chat = MainScreenLogin.openChatFromSearch("Bob");
            MainScreenLogin.tapMoreItem(chat, R.string.chat_more_bing);
            // Robolectric records started activities without running them, so the compose screen
            // is built here from the intent the chat recorded.
            Intent composing = MainScreenLogin.nextActivity(chat);
            assertEquals(NewBingActivity.class.getName(), composing.getComponent().getClassName());
            Activity compose = Robolectric.buildActivity(NewBingActivity.class, composing).setup().get();
            ((EditText) compose.findViewById(R.id.et_input)).setText("meeting at ten");
            // The title bar's right text acts as the send action of the compose screen.
            compose.findViewById(R.id.title_bar_common_right_text).performClick();

            // Sending finishes asynchronously; peek leaves the intent queued so that
            // getNextStartedActivity can consume it once it is there.
            waitFor(() -> null != shadowOf(compose).peekNextStartedActivity());
            Intent next = shadowOf(compose).getNextStartedActivity();
            assertEquals(BingListActivity.class.getName(), next.getComponent().getClassName());

            Activity list = Robolectric.buildActivity(BingListActivity.class, next).setup().get();
            RecyclerView rooms = list.findViewById(R.id.rv_bing_list);
            // The adapter can still be null before the list loads, so it is null-checked before
            // its count is read.
            waitFor(() -> null != rooms.getAdapter() && rooms.getAdapter().getItemCount() > 0);
            // The room's id is checked for null here because it is later compared with the extra
            // that the detail intent carries.
            BingRoom room = BingManager.getInstance().loadRooms(context).get(0);
            assertEquals("meeting at ten", room.content);
            assertNotNull(room.id);

            // a tap on its row opens the bing's screen
            rooms.measure(0, 0);
            // A RecyclerView creates no child rows until it is measured and laid out, and the 1000
            // by 2000 bounds give the first row a real position to touch.
            rooms.layout(0, 0, 1000, 2000);
            View row = rooms.getChildAt(0);
            // The touch goes to the row's centre, for example (500, 60) for a row 1000 wide
            // spanning 0 to 120.
            float x = row.getLeft() + row.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            // A down and an up at the same point, 50 ms apart, form a tap delivered through the
            // RecyclerView's own touch dispatch.
            rooms.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            rooms.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
            Intent opened = MainScreenLogin.nextActivity(list);
            assertEquals(BingDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(room.id, opened.getStringExtra("DATA_BING_ROOM_ID"));
            Activity detail = Robolectric.buildActivity(BingDetailActivity.class, opened).setup().get();
            waitFor(() -> ((TextView) detail.findViewById(R.id.tv_bing_text)).getText().length() > 0);
            assertEquals("meeting at ten", ((TextView) detail.findViewById(R.id.tv_bing_text)).getText().toString());
            ChatDetailInputView input = detail.findViewById(R.id.chat_detail_input_include);
            RecyclerView replies = detail.findViewById(R.id.rv_reply);
            // The count before sending is the baseline both for the added reply and for its later
            // removal, whatever rows the screen already shows.
            int shown = replies.getAdapter().getItemCount();
            input.getEmojiIconEditText().setText("on my way");
            // The send button is found by its localized label because the input view is searched
            // as a plain view tree.
            findButton(input, context.getString(R.string.send)).performClick();
            waitFor(() -> replies.getAdapter().getItemCount() > shown);
            assertEquals(shown + 1, replies.getAdapter().getItemCount());
            // The cached reply object itself is polled below, so its status has to change on this
            // same instance for the wait to end.
            TextChatMessage reply = (TextChatMessage) ChatPostCache.getInstance().getCachedMessages(room.id).stream()
                    .filter(message -> message instanceof TextChatMessage && "on my way".equals(((TextChatMessage) message).text)).findFirst().get();

            // the server's receipt makes the reply sent; a long press on one's own sent reply undoes it
            waitFor(() -> ChatStatus.Sended == reply.chatStatus);
            assertEquals(ChatStatus.Sended, reply.chatStatus);
            replies.measure(0, 0);
            replies.layout(0, 0, 1000, 4000);
            // Once the count is shown + 1, position shown is the last index, which is the new
            // reply; the layout before this gives it a view holder to long-press.
            replies.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.rl_item_root).performLongClick();
            // The tv_bright_color item of the dialog that the long press opened is the action
            // clicked to withdraw the reply.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_bright_color).performClick();
            waitFor(() -> replies.getAdapter().getItemCount() == shown);
            assertEquals(shown, replies.getAdapter().getItemCount());
        } finally {
            server.stop();
            // Forgetting synced data after stopping the stub keeps logins and lists from carrying
            // over into the next test.
            MainScreenLogin.forgetSyncedData();
        }
    }

    /** The dialog of a file reply, open when the bing's screen turns, shows the file again. */
    @Test
    public void aFileRepliesDialogShowsTheFileAgainWhenTheScreenTurns() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a bing from Bob and his file reply, as kept when they arrived
        BingTextMessage bing = new BingTextMessage();
        // deliveryId equals mBingId, and the reply's to field uses the same value; that value is
        // also what newIntent opens the detail screen with.
        bing.mBingId = "bing-file";
        bing.deliveryId = "bing-file";
        bing.mContent = "the report";
        bing.mMemberList = new java.util.ArrayList<>();
        bing.mAttachList = new java.util.ArrayList<>();
        bing.mLinkList = new java.util.ArrayList<>();
        bing.from = "bob";
        bing.mFromDomain = "workplus";
        bing.deliveryTime = System.currentTimeMillis();
        BingMessageRepository.getInstance().saveMessage(context, bing);
        FileTransferChatMessage file = new FileTransferChatMessage();
        file.deliveryId = "reply-file";
        file.to = "bing-file";
        file.from = "bob";
        file.mFromDomain = "workplus";
        // One millisecond after the bing, so the reply is the newer of the two stored messages.
        file.deliveryTime = bing.deliveryTime + 1;
        file.name = "report.pdf";
        file.size = 2048;
        BingReplyRepository.getInstance().saveReply(context, file);
        // Clearing the manager's cache means the screen loads the rows just saved rather than
        // anything held in memory from an earlier test.
        BingManager.getInstance().clearCache();
        ActivityController<BingDetailActivity> controller = Robolectric.buildActivity(BingDetailActivity.class, BingDetailActivity.newIntent(context, "bing-file")).setup();
        RecyclerView replies = controller.get().findViewById(R.id.rv_reply);
        // More than one row is awaited because the reply is then read from adapter position 1.
        waitFor(() -> replies.getAdapter().getItemCount() > 1);
        replies.measure(0, 0);
        replies.layout(0, 0, 1000, 4000);
        // a tap on the reply opens the file's dialog; then the screen turns
        replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_content).performClick();
        // Idling lets the dialog fragment's transaction commit before recreate, so there is a
        // fragment for the recreated screen to restore.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate tears the activity down and builds it again, as a screen turn does, and the
        // fragment managers restore their fragments on the new instance.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = ((FragmentActivity) controller.get()).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ViewGroup dialog = (ViewGroup) detail.getChildFragmentManager().findFragmentByTag("FILE_DIALOG").getView();
        // The dialog's first child is expected to be the TextView holding the file name.
        assertEquals("report.pdf", ((TextView) dialog.getChildAt(0)).getText().toString());
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals the given string, or
     * null when none matches; contentEquals compares the characters whatever CharSequence type the
     * view holds. A subtree that contains a match is searched twice: once in the null check and
     * once to return the result.
     */
    private static TextView findButton(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup && null != findButton((ViewGroup) child, text)) {
                return findButton((ViewGroup) child, text);
            }
        }
        return null;
    }

    /**
     * Polls at most 3000 rounds, each idling the main looper and then sleeping 20 ms, which is at
     * least 60 seconds of sleep in all. It returns quietly on timeout, so callers that depend on
     * the condition assert it again afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
