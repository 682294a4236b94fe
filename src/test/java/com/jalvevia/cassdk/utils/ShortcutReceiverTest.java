/*
 * Pins a card shortcut through ShortcutUtil on a Robolectric activity whose ShortcutManager is
 * told that pinning is supported. It then checks that ShortcutUtil finds the shortcut by its label
 * and that the "cassdk" log tag holds the receiver's callback message. LogUtil.enabled is static,
 * so it is switched on inside the test and off again in tearDown.
 */
package com.jalvevia.cassdk.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.velbevan.newland.workplus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * A card shortcut pinned to the home screen: the launcher's callback reaches the receiver that
 * the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutReceiverTest {

    @After
    public void tearDown() {
        LogUtil.enabled = false;
    }

    @Test
    public void thePinnedShortcutsCallbackReachesTheRegisteredReceiver() {
        LogUtil.enabled = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(true);

        ShortcutUtil.addShortCutFor8(activity, R.mipmap.default_app, "网证", CardShowActivity.class, null);
        // Runs what the pin request posted to the main looper, so the callback has run before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShortcutUtil.exitShortCutFor8(activity, "网证"));
        boolean received = false;
        // One matching message anywhere in the tag's log is enough; |= keeps received true once it
        // is set.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cassdk")) {
            received |= item.msg.contains("固定快捷方式的回调");
        }
        assertTrue(received);
    }
}
