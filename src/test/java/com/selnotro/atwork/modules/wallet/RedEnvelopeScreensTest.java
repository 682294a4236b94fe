/*
 * Tests the red envelope flow across the chat, grab dialog, detail and give screens against a
 * local API server. The first two tests log alice in directly and insert an envelope message into
 * her chat with hal after creating the matching envelope at the server. A tap on the chat row then
 * either grabs it or opens its detail, depending on who sent it. The third test goes through the
 * full login, opens bob's chat from search and gives an envelope, checking the pay password
 * dialog, the wrong-password retry and the sent message. stopServer also clears the data synced by
 * that login.
 */
package com.selnotro.atwork.modules.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.wallet.activity.GiveRedEnvelopeActivity;
import com.selnotro.atwork.modules.wallet.activity.RedEnvelopeDetailActivity;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.ApiStubServer;

/**
 * Red envelopes in a one-to-one chat with Hal: a tap on Hal's envelope grabs it and shows what was
 * grabbed, a tap on one's own opens its detail; and, from the login, giving Bob one asks for the pay
 * password, which the server checks, and closes once its message is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStubServer server;
    /**
     * Set by logIn; the first two tests use its access token and alice's user id.
     */
    private LoginToken token;

    @Before
    public void startServer() throws Exception {
        server = ApiStubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        MainScreenLogin.forgetSyncedData();
    }

    /** Alice's token, set as a login would leave it, and her session with Hal. */
    private void logIn() {
        // Points the app's requests at this test's server before alice logs in.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // Creates the one-to-one session with hal that the chat screen below opens.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("hal").setName("Hal"));
    }

    /** The envelope as the server keeps it once given, and its message in the chat. */
    private ChatDetailActivity openChatWithEnvelope(String from, String to) {
        // The server gets envelope t1 with money 500 in one RANDOM share from sender to receiver.
        // The local message below carries the same transaction id t1, which links the two.
        HttpClient.getInstance().post(server.baseUrl() + "domains/" + AppConstants.domainId + "/red-envelopes?access_token=" + token.accessToken,
                "{\"id\":\"t1\",\"sender_id\":\"" + from + "\",\"receiver_id\":\"" + to + "\",\"participant_type\":\"User\",\"rule\":\"RANDOM\",\"remark\":\"Happy new year\",\"money\":500,\"count\":1}");
        RedEnvelopeChatMessage envelope = new RedEnvelopeChatMessage();
        envelope.deliveryId = "r1";
        envelope.deliveryTime = 1000L;
        envelope.from = from;
        envelope.to = to;
        envelope.mToType = ParticipantType.User;
        // The chat is with hal, so an envelope to hal was sent by alice and one from hal was
        // received.
        envelope.chatSendType = to.equals("hal") ? ChatSendType.SENDER : ChatSendType.RECEIVER;
        envelope.mBodyType = BodyType.RedEnvelop;
        envelope.mTransactionId = "t1";
        envelope.mRedEnvelopeRule = RedEnvelopeRule.RANDOM;
        envelope.mRemark = "Happy new year";
        // Inserted straight into the message repository, so the chat shows it without any send.
        MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(envelope));
        // Built visible so its views can be laid out and clicked.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "hal")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        // Measured and laid out by hand at 1000x2000 so the list creates its first row, the
        // envelope, which is then tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.view_red_envelope_in_chat).performClick();
        return chat;
    }

    @Test
    public void grabbingHalsEnvelopeShowsWhatWasGrabbed() throws Exception {
        logIn();
        // Hal sends to alice, so the tap grabs at the server and opens the grab dialog in the chat
        // fragment.
        ChatDetailActivity chat = openChatWithEnvelope("hal", token.userId);
        Fragment chatFragment = chat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(() -> null != chatFragment.getChildFragmentManager().findFragmentByTag("grabRedEnvelope"));

        View dialog = ((DialogFragment) chatFragment.getChildFragmentManager().findFragmentByTag("grabRedEnvelope")).requireView();
        assertEquals(context.getString(R.string.lucky_red_envelope), ((TextView) dialog.findViewById(R.id.tv_name_action)).getText().toString());
        assertEquals("Happy new year", ((TextView) dialog.findViewById(R.id.tv_congratulations_remark)).getText().toString());
        // the only share: all the envelope's money, as the server counted it
        assertEquals("5.00", ((TextView) dialog.findViewById(R.id.tv_money_info)).getText().toString());
        TextView detail = dialog.findViewById(R.id.tv_check_detail);
        assertEquals(context.getString(R.string.red_envelope_check_detail), detail.getText().toString());
        // The dialog's detail link starts the detail activity from the chat.
        detail.performClick();
        assertEquals(RedEnvelopeDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // all of it is grabbed now: a second tap opens its detail
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        // With the single share taken, the same tap no longer grabs. The detail is started only
        // after some delay, hence the wait.
        list.getChildAt(0).findViewById(R.id.view_red_envelope_in_chat).performClick();
        waitFor(() -> null != shadowOf(chat).peekNextStartedActivity());
        assertEquals(RedEnvelopeDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownEnvelopesDetailShowsItIsNotGrabbedYet() throws Exception {
        logIn();
        // Alice's own envelope to hal: the tap opens the detail at once, with no grab.
        ChatDetailActivity chat = openChatWithEnvelope(token.userId, "hal");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(RedEnvelopeDetailActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is replayed into a real activity so its grab list can be read.
        Activity page = Robolectric.buildActivity(RedEnvelopeDetailActivity.class, next).setup().get();
        RecyclerView grabs = page.findViewById(R.id.rv_grabbed_info);
        // The recycler has no children until it is laid out, so each poll lays it out again and
        // waits for the header's status text to be filled in.
        waitFor(() -> {
            grabs.measure(0, 0);
            grabs.layout(0, 0, 1000, 2000);
            return 0 < grabs.getChildCount() && 0 < ((TextView) grabs.getChildAt(0).findViewById(R.id.tv_grabbed_status)).getText().length();
        });
        View header = grabs.getChildAt(0);
        assertEquals("Happy new year", ((TextView) header.findViewById(R.id.tv_congratulations)).getText().toString());
        // 5.00 is the envelope's 500 shown with two decimals, and the status names the default
        // currency.
        assertEquals(context.getString(R.string.user_red_envelope_peer_not_grab, "5.00", RedEnvelopeHelper.getCurrencyNameOrDefault()),
                ((TextView) header.findViewById(R.id.tv_grabbed_status)).getText().toString());
        // On a 1080x2400 screen the title bar leaves the list its room; a one-to-one chat's envelope asks for no reminder.
        View screen = page.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2400);
        assertTrue(0 < grabs.getHeight());
        assertFalse(page.findViewById(R.id.tv_notify_red_envelope).isShown());
    }

    /**
     * From the login (a wrong password once), Bob's chat from the search, and its "+" panel's red
     * envelope: giving one asks for the pay password and types it: a wrong one (654321) opens the
     * retry dialog, whose "again" asks anew; the screen closes once the envelope's message is sent.
     */
    @Test
    public void givingAnEnvelopeAsksForThePayPasswordChecksItAndClosesOnceSent() throws Exception {
        // Returns an access token for alice, used below to set her pay password and to read
        // envelopes at the server.
        String accessToken = MainScreenLogin.keepAlice(server);
        MainScreenLogin.loginToMainScreen(server, "alice", "secret");
        // Waits for the friends synced at login to number 3, so bob can be found by search.
        MainScreenLogin.await(() -> 3 == FriendManager.getInstance().getFriends().size());
        String wallet = server.baseUrl() + "domains/" + AppConstants.domainId;
        // Sets alice's pay password at the server to 123456; the typed passwords are checked
        // against it.
        HttpClient.getInstance().post(wallet + "/wallets/alice/secure?access_token=" + accessToken, "{\"password\":\"123456\"}");
        // The wallet account is kept in local settings: enabled, with a balance of 10000, which
        // covers the envelope of 2 (200).
        WalletAccount account = new WalletAccount();
        account.enabled = true;
        account.mobile = "13800000000";
        account.balance = 10000;
        AppSettings2.getInstance().setWalletAccount(context, account);
        ChatDetailActivity chat = MainScreenLogin.openChatFromSearch("Bob");
        MainScreenLogin.tapMoreItem(chat, R.string.chat_more_red_envelope);
        Intent intent = MainScreenLogin.nextActivity(chat);
        assertEquals(GiveRedEnvelopeActivity.class.getName(), intent.getComponent().getClassName());
        Activity give = Robolectric.buildActivity(GiveRedEnvelopeActivity.class, intent).setup().get();
        ((EditText) give.findViewById(R.id.et_input_envelope_money)).setText("2");
        // Give opens the pay password dialog in the screen's first fragment; its back button must
        // close it without paying.
        give.findViewById(R.id.tv_give).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment giveFragment = ((androidx.fragment.app.FragmentActivity) give).getSupportFragmentManager().getFragments().get(0);
        DialogFragment password = (DialogFragment) giveFragment.getChildFragmentManager().findFragmentByTag("inputPayPassword");
        View view = password.requireView();
        // The pay tip is the pay_balance_by text formatted with an empty argument, and the amount
        // 2 is shown as 2.00.
        assertEquals(context.getString(R.string.pay_balance_by, ""), ((TextView) view.findViewById(R.id.tv_pay_tip)).getText().toString());
        assertEquals("2.00", ((TextView) view.findViewById(R.id.tv_give_money)).getText().toString());
        ((ImageView) view.findViewById(R.id.iv_back)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(null == giveFragment.getChildFragmentManager().findFragmentByTag("inputPayPassword"));

        // A second give opens the dialog again for the real attempts.
        give.findViewById(R.id.tv_give).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 654321 is not the server's 123456, so the check fails and an AtworkAlertDialog offers to
        // find the password or to try again.
        typePayPassword(giveFragment, "654321");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AtworkAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.input_password_wrong), ((TextView) wrong.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(context.getString(R.string.find_back_password), ((TextView) wrong.findViewById(R.id.tv_dead_color)).getText().toString());
        // The bright button is the retry, which brings the pay password dialog back.
        wrong.findViewById(R.id.tv_bright_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        typePayPassword(giveFragment, "123456");
        // With the right password the envelope reaches the server with money 200. The next line
        // checks that no password is stored with the envelope.
        waitFor(() -> HttpClient.getInstance().get(wallet + "/red-envelopes?access_token=" + accessToken).requestTag.contains("\"money\":200"));
        assertFalse(HttpClient.getInstance().get(wallet + "/red-envelopes?access_token=" + accessToken).requestTag.contains("password"));
        // the server's receipt for the envelope's message closes the screen
        waitFor(give::isFinishing);
        // The first of bob's messages, the envelope, must end in the sent state.
        waitFor(() -> ChatStatus.Sended == MessageRepository.getInstance().queryMessages("bob").get(0).chatStatus);
    }

    private static void typePayPassword(Fragment giveFragment, String password) {
        // Types into the open dialog's pay field and idles; the tests show that setting the text
        // alone submits it.
        DialogFragment dialog = (DialogFragment) giveFragment.getChildFragmentManager().findFragmentByTag("inputPayPassword");
        ((EditText) dialog.requireView().findViewById(R.id.v_input_pay)).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 3000 rounds of 20 ms, about a minute, idling the main looper each round. It
        // then asserts the condition, so a timeout fails right here.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
