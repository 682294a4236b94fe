/*
 * Drives the call history activity under Robolectric, building it from its own intent factory. It
 * checks that the common title bar shows the meeting chat label, then clicks the bar's back button
 * and expects the activity to be finishing.
 */
package com.selnotro.atwork.modules.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.selnotro.atwork.modules.voip.activity.VoipHistoryActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call history screen shows its titled history and closes from its back button. */
@RunWith(RobolectricTestRunner.class)
public class VoipHistoryActivityTest {

    @Test
    public void callHistoryOpensAndClosesFromBack() {
        VoipHistoryActivity activity = Robolectric.buildActivity(VoipHistoryActivity.class,
                VoipHistoryActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs the tasks queued on the main looper, so work posted during setup has run before the
        // title is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.title_bar_common_title);
        assertEquals(activity.getString(R.string.label_voip_meeting_chat_pop), title.getText().toString());

        activity.findViewById(R.id.title_bar_common_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
