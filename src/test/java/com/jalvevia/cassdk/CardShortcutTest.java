package com.jalvevia.cassdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.ListView;

import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.selnotro.atwork.modules.nlpccs.manger.NlpccsCasManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import casserver.CasServer;

/**
 * With the app's CA plug-in loaded, the card screen's "desktopShortcut" menu row pins a shortcut
 * to the card screen on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CardShortcutTest {
    private CasServer server;

    @Before
    public void setUp() throws Exception {
        server = new CasServer().start();
        SdkConfig.baseUrl = server.baseUrl();
        com.jalvevia.cassdk.shared.SharedStore.sharedValue = "";
        SdkConfig.verifyType = 1;
        SdkConfig.backgrounded = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theDesktopShortcutRowPinsTheCardScreen() throws Exception {
        assertTrue(NlpccsCasManager.INSTANCE.isAvailable());
        CardFlowTest.issueCard(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardShowActivity.requestClientConfig(host);
        CardFlowTest.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // the organisation's card settings list the shortcut row in the screen's menu
        CasConfigResponse config = (CasConfigResponse) intent.getSerializableExtra("CAS_CONFIG");
        CasConfigResponse.CasMenuItem row = new CasConfigResponse.CasMenuItem();
        row.setLinkType(1);
        row.setLink("desktopShortcut");
        row.setTitle("添加到桌面");
        List<CasConfigResponse.CasMenuItem> menu = new ArrayList<>();
        menu.add(row);
        config.setMenu(menu);
        intent.putExtra("CAS_CONFIG", config);
        CardShowActivity show = Robolectric.buildActivity(CardShowActivity.class, intent).setup().get();
        ShortcutManager shortcuts = show.getSystemService(ShortcutManager.class);
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);

        ListView list = show.menuPopup.getContentView().findViewById(R.id.pop_list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();

        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.velbevan.newland.workplus.R.string.qrcode_name), pinned.get(0).getShortLabel());
        assertEquals(CardShowActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
    }
}
