/*
 * Opens every listed SDK activity under Robolectric, each with the same intent extras built from a
 * card that CardFlowTest.issueCard gets from a CasServer started anew for the test. setUp points
 * the static SdkConfig.baseUrl at that server before any screen is built, and tearDown stops it.
 * Each screen is set up, given one waitFor turn, then paused, stopped and destroyed. Any throwable
 * is reduced to its innermost cause and collected, so one broken screen does not hide the others,
 * and the single assertion at the end reports them all.
 */
package com.jalvevia.cassdk;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CardInfo;
import com.jalvevia.cassdk.model.DownParams;
import com.jalvevia.cassdk.ui.BiometricActivity;
import com.jalvevia.cassdk.ui.PermissonActivity;
import com.jalvevia.cassdk.ui.ReVerifyActivity;
import com.jalvevia.cassdk.ui.ScanActivity;
import com.jalvevia.cassdk.ui.ScanAddressActivity;
import com.jalvevia.cassdk.ui.VerifySettingActivity;
import com.jalvevia.cassdk.ui.card.CardEmptyActivity;
import com.jalvevia.cassdk.ui.card.CardPersonInfoActivity;
import com.jalvevia.cassdk.ui.card.CardPersonPhoneActivity;
import com.jalvevia.cassdk.ui.card.CardPhoneActivity;
import com.jalvevia.cassdk.ui.card.service.ChoiceMyCardActivity;
import com.jalvevia.cassdk.ui.card.service.MyDataActivity;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity_back;
import com.jalvevia.cassdk.ui.card.service.MyDataDetailActivity;
import com.jalvevia.cassdk.ui.card.service.ScanResultActivity;
import com.jalvevia.cassdk.ui.card.service.VerificationTrajectoryActivity;
import com.jalvevia.cassdk.ui.card.service.WebCardDetailActivity;
import com.jalvevia.cassdk.ui.password.PassWordLoginActivity;
import com.jalvevia.cassdk.ui.password.SetPswdActivity;
import com.jalvevia.cassdk.ui.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import casserver.CasServer;

/**
 * Each SDK screen opens, with what its callers hand it, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkScreensTest {
    /**
     * Started before each test and stopped after it; SdkConfig.baseUrl and both URL extras point
     * at it.
     */
    private CasServer server;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        // Assigned before any activity is built, because the screens read this static field; a
        // value left from an earlier test would name a server that is already stopped.
        SdkConfig.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // The issued card supplies the bid, name and card number extras, so a screen that looks a
        // card up asks about one the server has issued.
        CardInfo card = CardFlowTest.issueCard(server);
        DownParams params = new DownParams();
        params.setStartTime(System.currentTimeMillis());
        // Set before the loop, with only its start time filled from the current clock, and shared
        // by every screen.
        SdkConfig.downParams = params;
        // Every entry must be an Activity subclass, as the unchecked cast in the loop assumes; a
        // non-Activity class would fail there and be reported like any other failure.
        Class<?>[] screens = {BiometricActivity.class, PermissonActivity.class, ReVerifyActivity.class, ScanActivity.class,
                ScanAddressActivity.class, VerifySettingActivity.class, CardEmptyActivity.class, CardPersonInfoActivity.class,
                CardPersonPhoneActivity.class, CardPhoneActivity.class, ChoiceMyCardActivity.class, MyDataActivity.class,
                MyDataCardDetailActivity.class, MyDataCardDetailActivity_back.class, MyDataDetailActivity.class, ScanResultActivity.class,
                VerificationTrajectoryActivity.class, WebCardDetailActivity.class, PassWordLoginActivity.class, SetPswdActivity.class,
                WebViewActivity.class, com.jalvevia.cassdk.silentliveness.LivenessResultActivity.class};
        // Failures are gathered rather than thrown, so the loop reaches every screen.
        List<String> failed = new ArrayList<>();
        for (Class<?> screen : screens) {
            // Each screen gets the same extras whatever its class: the keys that different screens
            // read are all set at once.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            intent.putExtra("bid_str", card.getBid());
            intent.putExtra("name_str", card.getName());
            intent.putExtra("cardNo_str", card.getCardNo());
            // Passed as the string "1", not as a boolean.
            intent.putExtra("is_scan", "1");
            // Both URL keys name the server's "page" path, so a web screen loads from this test's
            // server.
            intent.putExtra("web_url", server.baseUrl() + "page");
            intent.putExtra("URL", server.baseUrl() + "page");
            // An empty list, so a card-list screen opens with no cards.
            intent.putExtra("card_list", new ArrayList<>());
            intent.putExtra("biz_info", "{}");
            try {
                @SuppressWarnings("unchecked")
                ActivityController<Activity> activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
                CardFlowTest.waitFor(() -> true);
                // closed again, so that no screen's timers reach a later test's server
                activity.pause().stop().destroy();
            } catch (Throwable t) {
                // Walks the cause chain to its end, e.g. a RuntimeException wrapping an
                // InflateException wrapping a NullPointerException is reported as the
                // NullPointerException.
                Throwable root = t;
                while (root.getCause() != null) root = root.getCause();
                // Each entry holds the screen's name, the root cause and its first four stack
                // frames; Arrays.copyOf pads with nulls when the trace is shorter than four.
                failed.add(screen.getSimpleName() + ": " + root + " at " + java.util.Arrays.toString(java.util.Arrays.copyOf(root.getStackTrace(), 4)));
            }
        }
        // Passes only when the list is empty; otherwise the message shows one failed screen per
        // line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
