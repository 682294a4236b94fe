/*
 * Runs the card SDK's screens under Robolectric against a CasServer started for each test, with
 * SdkConfig.baseUrl pointed at it and the static run state reset. Helpers issue a card on the
 * server and keep it on the device, open CardShowActivity the way the SDK does after fetching its
 * config, and hand scan results back to the card screen. The tests cover scanned business, post
 * and card codes, work cards bound to a holder, menu rows and service tiles, personal info, health
 * status and the QR code. Network work finishes off the main thread, so waitFor polls each
 * condition while idling the main looper.
 */
package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;


import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.ui.card.CardShowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import casserver.CasServer;

/**
 * The card jobs run against the stand-in servers, from the SDK's own entry behind its licence
 * check.
 */
@RunWith(RobolectricTestRunner.class)
public class CardFlowTest {
    private CasServer server;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        // SdkConfig fields are static, so each test starts from this base URL, verify type 1 and
        // not backgrounded.
        SdkConfig.baseUrl = server.baseUrl();
        // the SDK's run state is static: each test starts from a fresh one
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "";
        SdkConfig.verifyType = 1;
        SdkConfig.backgrounded = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between checks so callbacks
     * posted by background work can run. After 60 seconds it fails and includes the latest toast
     * text to show what the screen last reported.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Posts JSON to the stand-in and answers the reply's data when it is an object. */
    static com.google.gson.JsonObject post(CasServer server, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        // A synchronous OkHttp call on the test thread; a reply body that is not a JSON object
        // makes the parse or getAsJsonObject throw.
        String reply = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
        com.google.gson.JsonElement data = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data");
        // Returns null when data is missing or is not an object, for example a JSON null or a
        // string; callers assert refusals on that null.
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** Keeps on this device a card the stand-in issued, as a finished download leaves it. */
    static CardInfo issueCard(CasServer server) throws Exception {
        // Two steps on the server: apply returns a bizSerialNum, and signBid with that serial and
        // the holder's fields returns the bid and ctid kept on the card.
        String serial = post(server, "authproxy/idauthunit/validate/apply", "{}").get("bizSerialNum").getAsString();
        com.google.gson.JsonObject issued = post(server, "authproxy/dcmgr/v1/cert/signBid", "{\"bizSerialNum\":\"" + serial
                + "\",\"name\":\"张三\",\"number\":\"110101199003071234\",\"validDateEnd\":\"20301231\"}");
        CardInfo card = new CardInfo();
        card.setName("张三");
        card.setCardNo("110101199003071234");
        card.setBid(issued.get("bid").getAsString());
        card.setCert(issued.get("ctid").getAsString());
        // Saved with the application context, so the card screen finds a stored card just as it
        // would after a download.
        CardInfo.saveCardInfo(RuntimeEnvironment.getApplication(), card);
        return card;
    }

    /** Opens the card screen as the SDK does once the card's config is fetched. */
    ActivityController<CardShowActivity> openCardScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // requestClientConfig fetches the config and then starts the card screen from host;
        // waitFor only peeks, so the Intent is still there for getNextStartedActivity to take.
        CardShowActivity.requestClientConfig(host);
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CardShowActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CardShowActivity> controller = Robolectric.buildActivity(CardShowActivity.class, intent).setup();
        // setup returns before the screen's own loading ends; waiting on loading lets tests read
        // views filled from the server.
        waitFor(() -> !controller.get().loading);
        return controller;
    }

    /** Opens the card screen, its menu holding one SDK row (link), and taps that row. */
    static ActivityController<CardShowActivity> tapMenuRow(String link) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardShowActivity.requestClientConfig(host);
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        // The config travels as a Serializable extra; its menu is replaced by one row of link type
        // 1 and written back before the screen is built.
        com.jalvevia.cassdk.model.CasConfigResponse config = (com.jalvevia.cassdk.model.CasConfigResponse) intent.getSerializableExtra("CAS_CONFIG");
        com.jalvevia.cassdk.model.CasConfigResponse.CasMenuItem row = new com.jalvevia.cassdk.model.CasConfigResponse.CasMenuItem();
        row.setLinkType(1);
        row.setLink(link);
        config.setMenu(new java.util.ArrayList<>(java.util.Collections.singletonList(row)));
        intent.putExtra("CAS_CONFIG", config);
        ActivityController<CardShowActivity> controller = Robolectric.buildActivity(CardShowActivity.class, intent).setup();
        android.widget.ListView list = controller.get().menuPopup.getContentView().findViewById(R.id.pop_list);
        // The row is clicked through the popup's ListView without showing the popup; idling then
        // runs whatever the click posts.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void theHelpRowOpensTheHelpPage() throws Exception {
        issueCard(server);
        // a screen that the manifest does not register throws, as on a device
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SdkConfig.ctidHelpUrl = server.baseUrl() + "help";
        ActivityController<CardShowActivity> controller = tapMenuRow("ctidHelp");
        Intent help = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        com.jalvevia.cassdk.ui.BaseWebActivity page = Robolectric.buildActivity(com.jalvevia.cassdk.ui.BaseWebActivity.class, help).setup().get();
        // The help page must load exactly the URL set in ctidHelpUrl.
        assertEquals(server.baseUrl() + "help", Shadows.shadowOf(page.webView).getLastLoadedUrl());
        // Ends the screen's lifecycle before tearDown stops the server.
        controller.pause().stop().destroy();
    }

    /** A valid work card of the organisation ORG1 with the staff number given. */
    static com.google.gson.JsonObject workCard(String staffNumber) {
        com.google.gson.JsonObject card = new com.google.gson.JsonObject();
        // Each pair becomes a string property, so state is the string 1 and the expiry falls in
        // 2030.
        for (String[] field : new String[][]{{"orgCode", "ORG1"}, {"orgName", "福州办公室"}, {"orgDataItemId", "D1"}, {"orgDataItemName", "工作证"},
                {"dataPersonalCode", staffNumber}, {"dataTypeCode", "workcard"}, {"icon", ""}, {"orgIcon", ""}, {"state", "1"},
                {"expiredTime", "2030-12-31 00:00:00"}}) {
            card.addProperty(field[0], field[1]);
        }
        return card;
    }

    /** Scans text from the card screen's scan button, as the scan screen hands it back. */
    static void scan(CardShowActivity show, String text) {
        show.scan.performClick();
        Intent scanner = Shadows.shadowOf(show).getNextStartedActivity();
        // Answers the scan with result code 200, putting the text under bizdata when it contains
        // biz and under workdata otherwise; biz:Q999, for example, goes under bizdata.
        Shadows.shadowOf(show).receiveResult(scanner, 200, new Intent().putExtra(text.contains("biz") ? "bizdata" : "workdata", text));
    }

    @Test
    public void aScannedBusinessCodeIsAnsweredWithTheVerifiedCard() throws Exception {
        CardInfo card = issueCard(server);
        com.google.gson.JsonObject login = new com.google.gson.JsonObject();
        login.addProperty("bizCode", "login");
        login.addProperty("authMode", "S041");
        login.addProperty("confirmMsg", "登录办公系统?");
        // keepQrcode stores the payload under kind biz and returns the code text; the test then
        // waits for bid and result to appear on this same JsonObject.
        String code = server.keepQrcode("biz", login);
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        // a code that no business issued
        scan(show, "biz:Q999");
        waitFor(() -> "二维码无效或已过期".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1100); // the scan button drops a second tap within a second
        // a cancelled scan submits no code
        show.scan.performClick();
        // A cancelled result with no data; only two validate requests at the end, one for Q999 and
        // one for the real code, show that it sent nothing.
        Shadows.shadowOf(show).receiveResult(Shadows.shadowOf(show).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Thread.sleep(1100);
        scan(show, code);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("登录办公系统?", ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.has("result"));
        assertEquals(card.getBid(), login.get("bid").getAsString());
        assertEquals(1, login.get("result").getAsInt());
        assertEquals(2, server.received("bsc/qrcode/bizQrcode/validate").size());
        controller.pause().stop().destroy();
    }

    @Test
    public void aScannedPostCodeIsAnsweredWithTheVerifiedCard() throws Exception {
        CardInfo card = issueCard(server);
        com.google.gson.JsonObject expired = new com.google.gson.JsonObject();
        // An expireTime one second in the past gets this code refused with the invalid-or-expired
        // toast; the second code expires ten minutes ahead.
        expired.addProperty("expireTime", System.currentTimeMillis() - 1000);
        String old = server.keepQrcode("post", expired);
        com.google.gson.JsonObject check = new com.google.gson.JsonObject();
        check.addProperty("authMode", "S041");
        check.addProperty("confirmMsg", "出示网证给办事窗口?");
        check.addProperty("expireTime", System.currentTimeMillis() + 600000);
        String code = server.keepQrcode("post", check);
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        // a code whose time has run out
        scan(show, old);
        waitFor(() -> "二维码无效或已过期".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1100);
        scan(show, code);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until bid has been set on the kept payload, which marks the answer to the
        // scan.
        waitFor(() -> check.has("bid"));
        assertEquals(card.getBid(), check.get("bid").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aScannedCardCodeShowsItsHoldersBoundWorkCard() throws Exception {
        issueCard(server);
        // another person's card, with the work card their employer issued bound to it
        String serial = post(server, "authproxy/idauthunit/validate/apply", "{}").get("bizSerialNum").getAsString();
        com.google.gson.JsonObject holder = post(server, "authproxy/dcmgr/v1/cert/signBid", "{\"bizSerialNum\":\"" + serial
                + "\",\"name\":\"王小五\",\"number\":\"110101198001011234\"}");
        com.google.gson.JsonObject workCard = workCard("E007");
        server.issueDataItem("110101198001011234", workCard);
        post(server, "gw/ids/personalDataItem/bind", "{\"bid\":\"" + holder.get("bid").getAsString() + "\",\"orgCode\":\"ORG1\",\"orgDataItemId\":\"D1\",\"dataPersonalCode\":\"E007\"}");
        String apply = post(server, "authproxy/qrcodeMgr/v1/BASCode/apply", "{}").get("bizSerialNum").getAsString();
        // The ctid field is the Base64 of qrcode, the serial the server recorded for the apply
        // request, and the holder's ctid, joined by bars and ending in two empty fields.
        String ctid = java.util.Base64.getEncoder().encodeToString(("qrcode|" + server.serials.get(apply) + "|" + holder.get("ctid").getAsString() + "||").getBytes("UTF-8"));
        post(server, "authproxy/qrcodeMgr/v1/BASCode/generateCode", "{\"bizSerialNum\":\"" + apply + "\",\"ctid\":\"" + ctid + "\"}");
        // Only this code has been generated so far, so the first key of codes is this code.
        String code = server.codes.keySet().iterator().next();

        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        // a long code that is no card's
        scan(show, code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0"));
        waitFor(() -> "二维码无效或已过期".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1100);
        scan(show, code);
        waitFor(() -> Shadows.shadowOf(show).peekNextStartedActivity() != null);
        com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity detail = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity.class, Shadows.shadowOf(show).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // A three-character name is shown with its middle character replaced by an asterisk.
        assertEquals("姓名: 王*五", detail.nameView.getText().toString());
        assertEquals("福州办公室", detail.companyNameView.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aWorkCardFromTheCardPageShowsAOneCharacterNameAsItIs() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.jalvevia.cassdk.ui.webview.WebViewActivity.class).putExtra("web_url", server.baseUrl() + "page");
        com.jalvevia.cassdk.ui.webview.WebViewActivity page = Robolectric.buildActivity(com.jalvevia.cassdk.ui.webview.WebViewActivity.class, open).setup().get();
        com.google.gson.JsonObject workCard = workCard("E010");
        // A one-character name has no middle character to mask, so it is shown unchanged.
        workCard.addProperty("name", "王");
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.add("workCard", workCard);
        // the page's bridge call that shows the work card
        new com.jalvevia.cassdk.jsbridge.WebCardDetailHandler(page).handler(data.toString(), reply -> { });
        com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity detail = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity.class, Shadows.shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("姓名: 王", detail.nameView.getText().toString());
        assertEquals("福州办公室", detail.companyNameView.getText().toString());
    }

    @Test
    public void aScanOfTheCardIsAnsweredWithTheWorkCardTheHolderPicks() throws Exception {
        CardInfo card = issueCard(server);
        com.google.gson.JsonObject workCard = workCard("E008");
        server.issueDataItem(card.getCardNo(), workCard);
        post(server, "gw/ids/personalDataItem/bind", "{\"bid\":\"" + card.getBid() + "\",\"orgCode\":\"ORG1\",\"orgDataItemId\":\"D1\",\"dataPersonalCode\":\"E008\"}");
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        // openCardScreen generated the card's code, which is the only one the server holds.
        String code = server.codes.keySet().iterator().next();
        // another device scans the card's code, first asking for a kind of card that is not bound
        assertNull(post(server, "bsc/qrcode/mutual/beginScan", "{\"codeContent\":\"" + code + "\",\"authMode\":\"S041\",\"dataTypeCode\":\"healthcard\"}"));
        post(server, "bsc/qrcode/mutual/beginScan", "{\"codeContent\":\"" + code + "\",\"authMode\":\"S041\",\"dataTypeCode\":\"workcard\"}");
        // the card screen sees the scan, verifies the card and lists the bound work cards
        waitFor(() -> Shadows.shadowOf(show).peekNextStartedActivity() != null);
        com.jalvevia.cassdk.ui.card.service.ChoiceMyCardActivity choice = Robolectric.buildActivity(
                com.jalvevia.cassdk.ui.card.service.ChoiceMyCardActivity.class, Shadows.shadowOf(show).getNextStartedActivity()).setup().get();
        ((com.jalvevia.cassdk.adapter.SelectCardAdapter.SelectCardViewHolder) choice.cardRecyclerView.findViewHolderForAdapterPosition(0)).actionButton.performClick();
        waitFor(choice::isFinishing);
        // The server records the scan under the bid, with state FINISH and the chosen card's staff
        // number.
        assertEquals("FINISH", server.scans.get(card.getBid()).get("state").getAsString());
        assertEquals("E008", server.scans.get(card.getBid()).getAsJsonObject("selected").get("dataPersonalCode").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theCodesValidityCountsDownAndAnExpiredVerificationAsksAgain() throws Exception {
        issueCard(server);
        // the user chose password verification and has just passed it
        SdkConfig.verifyType = 3;
        // Both settings are static; setUp puts them back before the next test.
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "QUIT";
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        // After two seconds of looper time, the countdown text must show a whole number of seconds
        // from 0 to 59.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String left = show.tvCountDown.getText().toString();
        assertTrue(left, left.matches("有效时间 ([0-9]|[1-5][0-9])s"));
        // Advancing the full verifyTimeout expires the verification, and the screen shows the
        // dialog tagged commonDialog.
        ShadowLooper.idleMainLooper(SdkConfig.verifyTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(show.getSupportFragmentManager().findFragmentByTag("commonDialog"));
        // turned with the dialog open, the screen still asks for the verification
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Once recreated, the new instance finishes instead of showing the card.
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** A menu row or service tile of the kept config that opens an SDK screen (link type 1). */
    static com.google.gson.JsonObject sdkLink(String link, String title) {
        com.google.gson.JsonObject item = new com.google.gson.JsonObject();
        item.addProperty("linkType", 1);
        item.addProperty("link", link);
        item.addProperty("title", title);
        return item;
    }

    @Test
    public void theKeptConfigsMenuRowsAndServiceTilesOpenTheirScreens() throws Exception {
        // the app's CA plug-in gives the card screen its shortcut listener
        assertTrue(com.selnotro.atwork.modules.nlpccs.manger.NlpccsCasManager.INSTANCE.isAvailable());
        issueCard(server);
        // Row order matters: the screens array follows it, with null for the shortcut row, which
        // starts no screen.
        String[] rows = {"desktopShortcut", "ctidHelp", "personalInfo", "showQrCodeAuth", "delectCTID"};
        // Rows and tiles go into the server's config before the screen fetches it.
        for (String link : rows) server.config.getAsJsonArray("menu").add(sdkLink(link, link));
        server.config.getAsJsonObject("service").getAsJsonArray("list").add(sdkLink("CerMyData", "我的数据"));
        server.config.getAsJsonObject("service").getAsJsonArray("list").add(sdkLink("CerCheckHistory", "核验记录"));
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        Class<?>[] tiles = {com.jalvevia.cassdk.ui.card.service.MyDataActivity.class, com.jalvevia.cassdk.ui.card.service.VerificationTrajectoryActivity.class};
        assertEquals(android.view.View.VISIBLE, show.serviceGrid.getVisibility());
        for (int i = 0; i < tiles.length; i++) {
            // Each tile click must start its screen; getNextStartedActivity removes the Intent it
            // returns, so each check sees only the Intent from its own click.
            show.serviceGrid.performItemClick(show.serviceGrid.getAdapter().getView(i, null, show.serviceGrid), i, i);
            assertEquals(tiles[i].getName(), Shadows.shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        }
        Class<?>[] screens = {null, com.jalvevia.cassdk.ui.BaseWebActivity.class, com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class,
                com.jalvevia.cassdk.ui.VerifySettingActivity.class, com.jalvevia.cassdk.ui.card.CardAddActivity.class};
        android.widget.ListView menu = show.menuPopup.getContentView().findViewById(R.id.pop_list);
        for (int i = 0; i < rows.length; i++) {
            // The popup is opened before each row click and must then hold all five rows.
            show.findViewById(R.id.fl_right).performClick();
            assertTrue(show.menuPopup.isShowing());
            assertEquals(rows.length, menu.getAdapter().getCount());
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            if (i == 0) {
                // The shortcut row pins one shortcut and starts no screen, so the loop skips the
                // Intent check for it.
                assertEquals(1, show.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().size());
                continue;
            }
            if (i == 4) {
                // deleting asks first; confirmed, the card is added again
                ((android.view.ViewGroup) ((android.view.ViewGroup) show.delDialog.getView()).getChildAt(1)).getChildAt(1).performClick();
            }
            assertEquals(screens[i].getName(), Shadows.shadowOf(show).getNextStartedActivity().getComponent().getClassName());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void aPersonalInfoRequestToAnUnknownPathOrForAnUnknownPersonIsRefused() throws Exception {
        CardInfo card = issueCard(server);
        Intent info = new Intent(RuntimeEnvironment.getApplication(), com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class).putExtra("CAS_PHONE", "");
        // the SDK pointed below the server's paths
        SdkConfig.baseUrl = server.baseUrl() + "some/other/";
        // With the base URL below the server's paths, the request reaches an unknown path and the
        // screen shows the unknown-interface toast.
        Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class, info).setup();
        waitFor(() -> "未知接口".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // a card whose person the server does not keep: neither read nor saved
        SdkConfig.baseUrl = server.baseUrl();
        // Removing the person kept for this bid makes both the load and the later save fail with
        // the not-found toast.
        server.persons.remove(card.getBid());
        com.jalvevia.cassdk.ui.card.CardPersonInfoActivity page = Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class, info).setup().get();
        waitFor(() -> "未找到网证".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Reset so the wait below sees a toast from the save, not the one left by loading.
        org.robolectric.shadows.ShadowToast.reset();
        page.addressText.setText("福建省福州市鼓楼区");
        page.addressEdit.setText("五四路1号");
        page.saveButton.performClick();
        waitFor(() -> "未找到网证".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the page open.
        org.junit.Assert.assertFalse(page.isFinishing());
    }

    @Test
    public void aKeptAddressWithoutSpacesShowsAsItsDetail() throws Exception {
        CardInfo card = issueCard(server);
        // The address is expected in full in addressEdit, which is the field the wait checks.
        server.persons.get(card.getBid()).addProperty("livingAddress", "福州市鼓楼区五四路1号");
        Intent info = new Intent(RuntimeEnvironment.getApplication(), com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class).putExtra("CAS_PHONE", "");
        com.jalvevia.cassdk.ui.card.CardPersonInfoActivity page = Robolectric.buildActivity(com.jalvevia.cassdk.ui.card.CardPersonInfoActivity.class, info).setup().get();
        waitFor(() -> "福州市鼓楼区五四路1号".equals(page.addressEdit.getText().toString()));
    }

    @Test
    public void aKeptHealthStatusShowsInItsColour() throws Exception {
        CardInfo card = issueCard(server);
        // Health status 00 is kept for this card number; codeType and healthMode are set to 1 for
        // the status to show.
        server.health.put(card.getCardNo(), "00");
        SdkConfig.codeType = 1;
        SdkConfig.healthMode = 1;
        try {
            ActivityController<CardShowActivity> controller = openCardScreen();
            CardShowActivity show = controller.get();
            CharSequence status = show.tvTime2.getText();
            assertEquals("健康状态：绿码", status.toString());
            // The span at index 5 covers the first character after the five-character prefix, and
            // it must be coloured chkgreen.
            android.text.style.ForegroundColorSpan[] colour = ((android.text.Spanned) status).getSpans(5, 6, android.text.style.ForegroundColorSpan.class);
            assertEquals(show.getResources().getColor(R.color.chkgreen), colour[0].getForegroundColor());
            controller.pause().stop().destroy();
        } finally {
            SdkConfig.codeType = 0;
            SdkConfig.healthMode = 0;
        }
    }

    @Test
    public void showCardOpensWithConfigAndDrawsItsQrCode() throws Exception {
        issueCard(server);

        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        ImageView qr = show.qrImage;
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        // Opening the screen asks the server to generate the QR code once.
        assertEquals(1, server.received("authproxy/qrcodeMgr/v1/BASCode/generateCode").size());
        controller.pause().stop().destroy();
    }
}
