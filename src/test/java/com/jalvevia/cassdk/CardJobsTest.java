/*
 * Runs the SDK's card jobs end to end under Robolectric against a local CasServer that setUp
 * starts and tearDown stops: the app's CAS request, adding a card by form, the face step, claiming
 * and unbinding a work card, and the password and gesture unlocks. Tests drive real activities,
 * read the intents those activities start through shadows, and poll with CardFlowTest.waitFor
 * until background work lands. SdkConfig settings are static fields, so each test sets what it
 * needs, and some are put back afterwards because they outlive the test that changed them. The
 * helpers type and draw feed the keypad and the lock pattern as touches would.
 */
package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.cardflow.CertFinishListener;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.DownParams;
import com.jalvevia.cassdk.ui.card.CardAddActivity;
import com.jalvevia.cassdk.ui.gesture.GestureLoginActivity;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;
import com.jalvevia.nlpcassdk.NewLandCASApi;
import com.jalvevia.nlpcassdk.NewLandCASSetting;
import com.jalvevia.nlpcassdk.http.NlpHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import casserver.CasServer;

/**
 * The SDK's jobs from the app's entry (NewLandCASApi) and from the screens the SDK opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /**
     * A new local backend for each test; it records request bodies by path in received and holds
     * the persons and data items that the assertions read.
     */
    private CasServer server;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        // Points every SDK call at this test's server. The field is static, so it must be set
        // before any screen or API call reads it.
        SdkConfig.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        // verifyType is static. The password test sets it to 3, so it is put back to 1 here before
        // the next test runs.
        SdkConfig.verifyType = 1;
    }

    @Test
    public void theAppsCasRequestFetchesItsTicketThenStopsAtTheLicenceCheck() throws Exception {
        // Gives the server the same app key and secret that the SDK sends, so the two sides match.
        server.appKey = NewLandCASSetting.appkey;
        server.secretKey = NewLandCASSetting.secretkey;
        // The ticket URL is a static field too, rerouted so the ticket fetch lands on the server's
        // cas-init path.
        NlpHttpUtils.NLP_GRT_TICKET_URL = server.baseUrl() + "pts/ctid/cas-init";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewLandCASApi.CASReq(host, 2, "zhangsan", "zhangsan", "119.3", "26.1");
        // The flow's dialog appearing is the signal that the ticket fetch has already run.
        CardFlowTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The first cas-init body carries "zhangsan", as passed to CASReq.
        assertEquals("zhangsan", server.received("pts/ctid/cas-init").get(0).get("ticket").getAsString());
        // no licence file is integrated, so no card screen opens
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        // checkCert, asked directly, also answers 10005 here.
        assertEquals(10005, com.jalvevia.cassdk.sdk.SdkApi.checkCert(host));
    }

    @Test
    public void addingACardDownloadsItsCertificate() throws Exception {
        // Grants the permissions up front so the flow does not stop at a runtime permission
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The auth mode is static. With P031 the submit leads to the signBid download below, not
        // to a face screen.
        SdkConfig.authMode = "P031";
        DownParams params = new DownParams();
        params.setName("李四");
        params.setNumber("110101199003071234");
        // Valid from a year ago: 365L * 24 * 3600 * 1000 = 31,536,000,000 ms, which is past the
        // int range, so the L keeps the product a long. An end of Long.MAX_VALUE puts expiry out
        // of reach.
        params.setStartTime(System.currentTimeMillis() - 365L * 24 * 3600 * 1000);
        params.setEndTime(Long.MAX_VALUE);
        // The form takes its defaults from this static; the name reaches the server below without
        // ever being typed.
        SdkConfig.downParams = params;
        // a device with no card yet
        CardAddActivity.certListener = new CertFinishListener();
        // setup() runs create, start and resume, so the form is showing and can be clicked.
        CardAddActivity add = Robolectric.buildActivity(CardAddActivity.class).setup().get();
        // a mistyped check digit is refused on the form, and nothing is sent
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("身份证号格式错误", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.isEmpty());
        // Changing one last digit, from 1234 to 1233, is enough for the form's check to pass.
        add.idCardEdit.setText("110101199003071233");
        Thread.sleep(1100); // the submit button drops a second tap within a second
        add.findViewById(R.id.btn_submit).performClick();
        // Waits until the download has landed on both sides: the server holds exactly one person,
        // and the locally stored card's bid is that person's key.
        CardFlowTest.waitFor(() -> server.persons.size() == 1 && CardInfo.localCardInfo() != null
                && server.persons.containsKey(CardInfo.localCardInfo().getBid()));
        assertEquals("李四", server.received("authproxy/dcmgr/v1/cert/signBid").get(0).get("name").getAsString());
        // The certificate stored on the device is the one the server issued for that bid.
        assertEquals(server.persons.get(CardInfo.localCardInfo().getBid()).get("cert").getAsString(), CardInfo.localCardInfo().getCert());
        assertEquals("110101199003071233", CardInfo.localCardInfo().getCardNo());
        // downParams is static, so it is cleared here so that later forms do not start from it.
        SdkConfig.downParams = null;
    }

    @Test
    public void theFaceStepOfAddingACardOpensTheSdksLivenessScreenWhichStopsAtItsLicence() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // an intent that no activity handles throws, as on a device
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With P041 the submit goes through an identity-check apply request and then to a face
        // screen.
        SdkConfig.authMode = "P041";
        CardAddActivity.certListener = new CertFinishListener();
        CardAddActivity add = Robolectric.buildActivity(CardAddActivity.class).setup().get();
        add.idCardEdit.setText("110101199003071233");
        // the name left out first
        add.findViewById(R.id.btn_submit).performClick();
        // The later count of one apply request shows that this first tap sent nothing.
        assertEquals("请输入您的姓名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        add.nameEdit.setText("李四");
        Thread.sleep(1100);
        add.findViewById(R.id.btn_submit).performClick();
        // The face screen is started for a result, so it sits in the for-result queue, not in the
        // one that getNextStartedActivity reads.
        CardFlowTest.waitFor(() -> Shadows.shadowOf(add).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult face = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(300, face.requestCode);
        assertEquals(1, server.received("authproxy/idauthunit/validate/apply").size());
        // Resolving the intent as sent shows which manifest entry the system would pick for it.
        android.content.pm.ResolveInfo handler = add.getPackageManager().resolveActivity(face.intent, 0);
        assertEquals(com.jalvevia.cassdk.silentliveness.SilentLivenessActivity.class.getName(), handler.activityInfo.name);
        // the intent names no package: from Android 14 (the manifest's target) it reaches only an exported screen
        assertTrue(handler.activityInfo.exported);
        // A copy of the face intent, made explicit with the resolved class, so the liveness screen
        // gets the same extras that the add screen sent.
        Intent start = new Intent(face.intent).setClassName(add, handler.activityInfo.name);
        Activity liveness = Robolectric.buildActivity(com.jalvevia.cassdk.silentliveness.SilentLivenessActivity.class, start).setup().get();
        // Runs what the liveness screen posted to the main looper during setup; only after that
        // has it started its next screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // -1 is only the default for a missing extra, so 4 shows that the extra was set.
        assertEquals(4, Shadows.shadowOf(liveness).getNextStartedActivity().getIntExtra("code", -1));
    }

    @Test
    public void aWorkCardIssuedToTheCardsNumberIsBoundShownAndUnbound() throws Exception {
        // CardFlowTest.issueCard issues a card through the server and answers its CardInfo; the
        // list screen is opened with its bid, name and number.
        CardInfo card = CardFlowTest.issueCard(server);
        com.google.gson.JsonObject workCard = CardFlowTest.workCard("E009");
        // The server keeps this same JsonObject, so the later receiveState checks read the
        // server's state directly.
        server.issueDataItem(card.getCardNo(), workCard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalvevia.cassdk.ui.card.service.MyDataActivity.class)
                .putExtra("bid_str", card.getBid()).putExtra("name_str", card.getName()).putExtra("cardNo_str", card.getCardNo());
        com.jalvevia.cassdk.ui.card.service.MyDataActivity list = Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.service.MyDataActivity.class, intent).setup().get();
        CardFlowTest.waitFor(() -> {
            // A RecyclerView creates no view holders until it is measured and laid out, so each
            // poll lays it out at 1080 by 1920 before asking for row 0.
            list.memberList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.memberList.layout(0, 0, 1080, 1920);
            return list.memberList.findViewHolderForAdapterPosition(0) != null;
        });
        TextView action = ((com.jalvevia.cassdk.adapter.CardAdapter.CardViewHolder) list.memberList.findViewHolderForAdapterPosition(0)).actionButton;
        assertEquals("领取证件", action.getText().toString());
        // Claiming binds the item on the server; the label switches only once the reply arrives.
        action.performClick();
        CardFlowTest.waitFor(() -> "查看证件".equals(action.getText().toString()));
        // receiveState 1 is the server's bound state; unbinding below returns it to 0.
        assertEquals(1, workCard.get("receiveState").getAsInt());
        action.performClick();
        // The second tap opens the detail screen, which is built from the intent the list just
        // started.
        ActivityController<com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity> screen = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup();
        com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity detail = screen.get();
        // queryResponse is set when the detail request returns, and the screen's fields are filled
        // only after that.
        CardFlowTest.waitFor(() -> detail.queryResponse != null);
        assertEquals("福州办公室", detail.companyNameView.getText().toString());
        // asked to unbind, the user first cancels
        View unbind = detail.popupWindow.getContentView().findViewById(R.id.tv_range);
        unbind.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The negative button sends nothing, so the state stays bound.
        assertEquals(1, workCard.get("receiveState").getAsInt());
        unbind.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // A confirmed unbind finishes the screen once the server has answered.
        CardFlowTest.waitFor(detail::isFinishing);
        assertEquals(0, workCard.get("receiveState").getAsInt());
        // the finished screen closes, which stops its scan polling
        screen.pause().stop().destroy();
    }

    @Test
    public void aBoundWorkCardOfAOneCharacterNameShowsTheNameAsItIs() throws Exception {
        CardInfo card = CardFlowTest.issueCard(server);
        // Renames the server's person to a single character, the edge case for how the name is
        // shown.
        server.persons.get(card.getBid()).addProperty("name", "王");
        server.issueDataItem(card.getCardNo(), CardFlowTest.workCard("E011"));
        // Binds the item directly through the server's bind path, so the row shows as bound and
        // its button opens the detail screen at once.
        CardFlowTest.post(server, "gw/ids/personalDataItem/bind", "{\"bid\":\"" + card.getBid() + "\",\"orgCode\":\"ORG1\",\"orgDataItemId\":\"D1\",\"dataPersonalCode\":\"E011\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalvevia.cassdk.ui.card.service.MyDataActivity.class)
                .putExtra("bid_str", card.getBid()).putExtra("name_str", "王").putExtra("cardNo_str", card.getCardNo());
        com.jalvevia.cassdk.ui.card.service.MyDataActivity list = Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.service.MyDataActivity.class, intent).setup().get();
        CardFlowTest.waitFor(() -> {
            list.memberList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.memberList.layout(0, 0, 1080, 1920);
            return list.memberList.findViewHolderForAdapterPosition(0) != null;
        });
        ((com.jalvevia.cassdk.adapter.CardAdapter.CardViewHolder) list.memberList.findViewHolderForAdapterPosition(0)).actionButton.performClick();
        ActivityController<com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity> screen = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup();
        CardFlowTest.waitFor(() -> screen.get().queryResponse != null);
        // The one-character name is shown whole after the label, with nothing hidden.
        assertEquals("姓名: 王", screen.get().nameView.getText().toString());
        // Closing the screen stops its scan polling, as in the test above.
        screen.pause().stop().destroy();
    }

    /** Types the digits on the password screen's keypad, laid out as on a screen. */
    private static void type(com.jalvevia.cassdk.ui.password.PassWordLoginActivity login, String digits) {
        // The keypad's GridView, whose child views are the keys in screen order.
        android.widget.GridView keys = login.keyboard.keyGrid;
        for (char digit : digits.toCharArray()) {
            // The grid is measured and laid out at 1080 by 800 before each tap, because a GridView
            // has no child views until it is laid out, and getChildAt would then find nothing.
            keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            keys.layout(0, 0, 1080, 800);
            // Keys 1 to 9 fill positions 0 to 8, and 0 sits at position 10. So '1' gives 0, '9'
            // gives 8 and '0' gives 10, and position 9 is never tapped.
            int position = digit == '0' ? 10 : digit - '1';
            // performItemClick hands the key view, its position and its id to the grid's click
            // listener, as a real tap would.
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
    }

    @Test
    public void thePasswordLoginTakesAWrongThenTheRightPassword() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CardFlowTest.issueCard(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardUtils.savePassword(host, "135790"); // as the password setting screen keeps it
        // verifyType 3 makes the card screen ask for the password before it shows the card.
        SdkConfig.verifyType = 3;
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "";
        // Fetches the client config and then starts the card screen from host, which the next line
        // waits for.
        com.jalvevia.cassdk.ui.card.CardShowActivity.requestClientConfig(host);
        CardFlowTest.waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        // the card screen asks for the password first
        ActivityController<com.jalvevia.cassdk.ui.card.CardShowActivity> controller =
                Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.CardShowActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup();
        Activity show = controller.get();
        // The login screen is built from the intent that the card screen started.
        com.jalvevia.cassdk.ui.password.PassWordLoginActivity login = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.password.PassWordLoginActivity.class, Shadows.shadowOf(show).getNextStartedActivity()).setup().get();
        // The entry is checked as soon as the sixth digit is typed, so the message is already
        // there.
        type(login, "111111");
        assertEquals("密码验证失败，请再试一次", login.msgView.getText().toString());
        // A wrong password leaves the screen open for another try.
        assertFalse(login.isFinishing());
        type(login, "135790");
        // The right password closes the login, which then starts the card screen again.
        assertTrue(login.isFinishing());
        CardFlowTest.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(com.jalvevia.cassdk.ui.card.CardShowActivity.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Takes the card screen through pause, stop and destroy before the next test runs.
        controller.pause().stop().destroy();
    }

    /**
     * Draws a lock pattern as one touch over a 3 by 3 grid of cells numbered 0 to 8 row by row: a
     * down on the first cell, a move onto each further cell, then an up.
     */
    private static void draw(LockViewGroup lock, int... points) {
        // At 300 by 300, each cell is 100 pixels square.
        lock.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Cell centres: for cell 5, x = (5 % 3 + 0.5) * 100 = 250 and y = (5 / 3 + 0.5) * 100
            // = 150, using integer division.
            float x = (points[i] % 3 + 0.5f) * 100, y = (points[i] / 3 + 0.5f) * 100;
            lock.onTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger ends the gesture, which is when the pattern is checked.
        lock.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void theGestureSetupsLeaveDialogClosesWhenTheScreenRotatesAndIsAskedAgain() throws Exception {
        ActivityController<SetGestureActivity> controller = Robolectric.buildActivity(SetGestureActivity.class).setup();
        // Back during setup asks whether to leave, in a dialog fragment tagged commonDialog.
        controller.get().backButton.performClick();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("commonDialog"));
        // recreate runs a configuration change such as a rotation: the activity is destroyed and a
        // new one is built.
        controller.recreate();
        // Lets the recreated screen finish its posted work before the dialog is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // controller.get() now answers the new instance, not the one from before.
        SetGestureActivity set = controller.get();
        // The leave dialog is not restored along with the screen.
        assertNull(set.getSupportFragmentManager().findFragmentByTag("commonDialog"));
        // Back on the new screen shows the dialog afresh.
        set.backButton.performClick();
        // "later" closes the setup
        ((android.view.ViewGroup) ((android.view.ViewGroup) set.dialog.getView()).getChildAt(1)).getChildAt(0).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void aGestureSetTwiceUnlocksTheCardAndAWrongOneCostsATry() throws Exception {
        CardFlowTest.issueCard(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetGestureActivity set = Robolectric.buildActivity(SetGestureActivity.class).setup().get();
        // The same pattern is drawn twice, first to set it and then to confirm it. 0, 1, 2, 5 is
        // the top row and then the middle of the right column.
        draw(set.lockViewGroup, 0, 1, 2, 5);
        draw(set.lockViewGroup, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        // The saved gesture can be seen through CardUtils from another activity.
        assertFalse(CardUtils.isGestureEmpty(host));

        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class).setup().get();
        // A different pattern, 0, 3, 6, 7: down the left column, then across to the bottom middle.
        draw(login.lockViewGroup, 0, 3, 6, 7);
        assertEquals("验证失败, 请重新绘制", login.tipsView.getText().toString());
        assertFalse(login.isFinishing());
        // Advances the main looper two seconds so that anything posted with a delay after the
        // failure has run before the next draw.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        draw(login.lockViewGroup, 0, 1, 2, 5);
        // The pattern that was set finishes the login screen.
        assertTrue(login.isFinishing());
    }
}
