/*
 * Follows one card-screen menu row from tap to result: tapping desktopShortcut pins one shortcut,
 * and that shortcut's intent is then run through the app's SchemaRouteActivity twice, once logged
 * out and once logged in. A local CasServer started in setUp answers the SDK's requests, and the
 * static SDK settings the card screen reads are put back to known values there first. Logged out,
 * the route hands over to the account login and sends no ticket request. Logged in, it fetches a
 * ticket and ends at the licence dialog.
 */
package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.nlpcassdk.NewLandCASSetting;
import com.jalvevia.nlpcassdk.http.NlpHttpUtils;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity;
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsCasManager;
import com.selnotro.atwork.modules.route.activity.SchemaRouteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import casserver.CasServer;

/**
 * With the app's CA plug-in loaded, the card screen's "desktopShortcut" menu row pins a shortcut
 * to the app's card route on the home screen; tapped, it runs that route.
 */
@RunWith(RobolectricTestRunner.class)
public class CardShortcutTest {
    private CasServer server;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        SdkConfig.baseUrl = server.baseUrl();
        // Static SDK state is put back to known values, since earlier tests in the same process
        // may have changed it.
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "";
        SdkConfig.verifyType = 1;
        SdkConfig.backgrounded = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDesktopShortcutRowPinsTheCardRouteWhichRunsUpToTheLicenceCheck() throws Exception {
        // NlpccsCasManager reports the plug-in as loaded; the rest of the test depends on that.
        assertTrue(NlpccsCasManager.INSTANCE.isAvailable());
        CardFlowTest.issueCard(server);
        // CardFlowTest.tapMenuRow opens the card screen, taps the row with that key and answers
        // the screen's controller.
        ActivityController<CardShowActivity> controller = CardFlowTest.tapMenuRow("desktopShortcut");
        CardShowActivity show = controller.get();

        List<ShortcutInfo> pinned = show.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.velbevan.newland.workplus.R.string.qrcode_name), pinned.get(0).getShortLabel());
        Intent tap = pinned.get(0).getIntent();
        // The shortcut stores a route URI rather than a screen class, so tapping it goes through
        // the app's router.
        assertEquals("workplus://app/businessCard/qrcode", tap.getDataString());

        // tapped before logging in, the route waits for the login
        SchemaRouteActivity route = Robolectric.buildActivity(SchemaRouteActivity.class, tap).setup().get();
        assertEquals(LoginWithAccountActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
        // No cas-init request has been sent yet, so the ticket is fetched only after login.
        assertTrue(server.received("pts/ctid/cas-init").isEmpty());
        com.selnotro.atwork.business.login.service.HandleLoginService.getInstance().dispatch(null); // the user does not log in there

        // logged in, it fetches the user's ticket and stops at the SDK's licence check
        LoginUserInfo.getInstance().setLoginUserBasic(route, "u1", "d1", null, "张三", "", "zhangsan");
        LoginToken token = new LoginToken();
        token.accessToken = "t1";
        LoginUserInfo.getInstance().setLoginToken(route, token);
        // Location permissions are granted for the route's location step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.appKey = NewLandCASSetting.appkey;
        server.secretKey = NewLandCASSetting.secretkey;
        NlpHttpUtils.NLP_GRT_TICKET_URL = server.baseUrl() + "pts/ctid/cas-init";
        // The manager takes its ticket and location from these functions; cas-init must receive
        // this ticket below.
        NlpccsCasManager.INSTANCE.setTicketSyncFunc(() -> "ticket-zhangsan");
        // The location function is a Kotlin suspend function seen from Java, hence the
        // continuation argument. It answers the pair 119.3, 26.1 directly.
        NlpccsCasManager.INSTANCE.setLocationSyncFunc(continuation -> new kotlin.Pair<>(119.3, 26.1));
        // The same shortcut intent is run again, now with a logged-in user.
        Robolectric.buildActivity(SchemaRouteActivity.class, tap).setup();
        // Waits for the AppCompat alert dialog, the one that carries the licence message.
        CardFlowTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("ticket-zhangsan", server.received("pts/ctid/cas-init").get(0).get("ticket").getAsString());
        assertEquals("授权证书文件未集成", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Closes the card screen that the menu tap opened.
        controller.pause().stop().destroy();
    }
}
