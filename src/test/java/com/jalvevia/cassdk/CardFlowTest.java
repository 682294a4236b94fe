package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Posts JSON to the stand-in and answers the reply's data. */
    static com.google.gson.JsonObject post(CasServer server, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        String reply = new okhttp3.OkHttpClient().newCall(request).execute().body().string();
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** Keeps on this device a card the stand-in issued, as a finished download leaves it. */
    static CardInfo issueCard(CasServer server) throws Exception {
        String serial = post(server, "authproxy/idauthunit/validate/apply", "{}").get("bizSerialNum").getAsString();
        com.google.gson.JsonObject issued = post(server, "authproxy/dcmgr/v1/cert/signBid", "{\"bizSerialNum\":\"" + serial
                + "\",\"name\":\"张三\",\"number\":\"110101199003071234\",\"validDateEnd\":\"20301231\"}");
        CardInfo card = new CardInfo();
        card.setName("张三");
        card.setCardNo("110101199003071234");
        card.setBid(issued.get("bid").getAsString());
        card.setCert(issued.get("ctid").getAsString());
        CardInfo.saveCardInfo(RuntimeEnvironment.getApplication(), card);
        return card;
    }

    /** Opens the card screen as the SDK does once the card's config is fetched. */
    ActivityController<CardShowActivity> openCardScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardShowActivity.requestClientConfig(host);
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CardShowActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CardShowActivity> controller = Robolectric.buildActivity(CardShowActivity.class, intent).setup();
        waitFor(() -> !controller.get().loading);
        return controller;
    }

    /** Opens the card screen, its menu holding one SDK row (link), and taps that row. */
    static CardShowActivity tapMenuRow(String link) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardShowActivity.requestClientConfig(host);
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        com.jalvevia.cassdk.model.CasConfigResponse config = (com.jalvevia.cassdk.model.CasConfigResponse) intent.getSerializableExtra("CAS_CONFIG");
        com.jalvevia.cassdk.model.CasConfigResponse.CasMenuItem row = new com.jalvevia.cassdk.model.CasConfigResponse.CasMenuItem();
        row.setLinkType(1);
        row.setLink(link);
        config.setMenu(new java.util.ArrayList<>(java.util.Collections.singletonList(row)));
        intent.putExtra("CAS_CONFIG", config);
        CardShowActivity show = Robolectric.buildActivity(CardShowActivity.class, intent).setup().get();
        android.widget.ListView list = show.menuPopup.getContentView().findViewById(R.id.pop_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        return show;
    }

    @Test
    public void theHelpRowOpensTheHelpPage() throws Exception {
        issueCard(server);
        // a screen that the manifest does not register throws, as on a device
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SdkConfig.ctidHelpUrl = server.baseUrl() + "help";
        CardShowActivity show = tapMenuRow("ctidHelp");
        Intent help = Shadows.shadowOf(show).getNextStartedActivity();
        com.jalvevia.cassdk.ui.BaseWebActivity page = Robolectric.buildActivity(com.jalvevia.cassdk.ui.BaseWebActivity.class, help).setup().get();
        assertEquals(server.baseUrl() + "help", Shadows.shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void theCodesValidityCountsDownAndAnExpiredVerificationAsksAgain() throws Exception {
        issueCard(server);
        // the user chose password verification and has just passed it
        SdkConfig.verifyType = 3;
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "QUIT";
        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        String left = show.tvCountDown.getText().toString();
        assertTrue(left, left.matches("有效时间 ([0-9]|[1-5][0-9])s"));
        ShadowLooper.idleMainLooper(SdkConfig.verifyTimeout, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(show.getSupportFragmentManager().findFragmentByTag("commonDialog"));
        controller.pause().stop().destroy();
    }

    @Test
    public void showCardOpensWithConfigAndDrawsItsQrCode() throws Exception {
        issueCard(server);

        ActivityController<CardShowActivity> controller = openCardScreen();
        CardShowActivity show = controller.get();
        ImageView qr = show.qrImage;
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        assertEquals(1, server.received("authproxy/qrcodeMgr/v1/BASCode/generateCode").size());
        controller.pause().stop().destroy();
    }
}
