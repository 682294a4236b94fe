/*
 * Opens the sync-message setting screen through its companion intent factory, checks that the
 * title bar shows the msg_sync_setting string, and taps the back button to check that the activity
 * finishes.
 */
package com.selnotro.atwork.modules.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyncMessagesSettingActivityTest {

    @Test
    public void opensTheSyncSettingAndGoesBack() {
        Application application = RuntimeEnvironment.getApplication();
        // Companion.getIntent is how Java code reaches a method on a Kotlin companion object.
        ActivityController<SyncMessagesSettingActivity> controller = Robolectric.buildActivity(
                SyncMessagesSettingActivity.class, SyncMessagesSettingActivity.Companion.getIntent(application)).setup();
        SyncMessagesSettingActivity activity = controller.get();

        TextView title = activity.findViewById(R.id.title_bar_common_title);
        assertEquals(application.getString(R.string.msg_sync_setting), title.getText().toString());

        activity.findViewById(R.id.title_bar_common_back).performClick();
        // isFinishing turns true once finish() has been called, so the back click is seen to close
        // the screen.
        assertTrue(activity.isFinishing());
    }
}
