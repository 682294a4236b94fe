/*
 * Exercises the shared LightNoticeManager instance. Apps are mapped to tabs, and each notice
 * update on a mapped app broadcasts a refresh for every tab the app is mapped to. A tab's notice
 * combines those of its mapped apps. Because the instance is shared, tearDown clears it after each
 * test.
 */
package com.selnotro.atwork.modules.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.modules.common.lightapp.LightNoticeMapping;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LightNoticeManagerTest {

    private final LightNoticeManager manager = LightNoticeManager.getInstance();

    @After
    public void tearDown() {
        // Without this, the mappings and notices of one test would still be in the instance for
        // the next.
        manager.clear();
    }

    @Test
    public void aTabShowsTheSumOfItsAppsNumbersAndIsRefreshed() {
        final List<String> refreshedTabs = new ArrayList<>();
        // Records the tab ids of the local refresh broadcasts in the order they arrive.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshedTabs.add(intent.getStringExtra(LightNoticeManager.EXTRA_TAB_ID));
            }
        }, new IntentFilter(LightNoticeManager.ACTION_TAB_REFRESH));

        LightNoticeMapping mail = new LightNoticeMapping("mail", "http://localhost/notice/mail", Arrays.asList("workbench", "me"));
        LightNoticeMapping todo = new LightNoticeMapping("todo", "http://localhost/notice/todo", Arrays.asList("workbench"));
        manager.addMapping(mail);
        manager.addMapping(todo);

        manager.updateNotice(mail, LightNoticeData.createNum(2));
        manager.updateNotice(todo, LightNoticeData.createNum(3));

        // Local broadcasts are delivered on the main looper, so the list is read only after idling
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("workbench", "me", "workbench"), refreshedTabs);
        LightNoticeData workbench = manager.getTabNotice("workbench");
        assertTrue(workbench.isNum());
        // Workbench holds both apps, so 2 + 3 = 5; the me tab holds only mail, so 2.
        assertEquals("5", workbench.tip.num);
        assertEquals("2", manager.getTabNotice("me").tip.num);
    }

    @Test
    public void dotsShowAsADotAndAnUnboundAppShowsNothingInTheTab() {
        LightNoticeMapping todo = new LightNoticeMapping("todo", "http://localhost/notice/todo", Arrays.asList("workbench"));
        manager.addMapping(todo);
        manager.updateNotice(todo, LightNoticeData.createDot());
        // This notice is for an app with no mapping, so its 7 never reaches a tab and does not
        // turn the workbench dot into a number.
        manager.putNotice("other", LightNoticeData.createNum(7));

        assertTrue(manager.getTabNotice("workbench").isDot());
        assertNull(manager.getNoticeInTab("workbench", "other"));

        manager.removeAppFromTab("workbench", "todo");
        assertTrue(manager.getTabNotice("workbench").isNothing());
    }
}
