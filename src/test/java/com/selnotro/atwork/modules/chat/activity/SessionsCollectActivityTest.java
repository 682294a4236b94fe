/*
 * Checks that the announce-app collect screen lists only the sessions whose app is marked as
 * announce. Two sessions are created and AppSessionSync is given one ANNOUNCE app and one NORMAL
 * app. The test checks the session types the sync sets, then opens the collect activity with the
 * ANNOUNCE_APP type. It lays out the list by hand and taps its single row to check that the chat
 * for that session is started.
 */
package com.selnotro.atwork.modules.chat.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.chat.component.SessionItemView;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.AppSessionSync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** AppSessionSync marks the announce apps' sessions; the announce collect lists only those. */
@RunWith(RobolectricTestRunner.class)
public class SessionsCollectActivityTest {

    /**
     * Builds an App with only its id and component mode set; the test passes ids equal to the
     * session ids it has just created.
     */
    private static App app(String id, String mode) {
        App app = new App();
        app.appId = id;
        app.componentMode = mode;
        return app;
    }

    @Test
    public void announceCollectListsTheAnnounceAppsSessions() {
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.LightApp).setId("news").setName("News"));
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.Service).setId("desk").setName("Desk"));

        // The ANNOUNCE app moves "news" from LightApp to Service, and the NORMAL app moves "desk"
        // from Service to User, as the next two asserts check.
        AppSessionSync.updateAppSessions(Arrays.asList(app("news", "ANNOUNCE"), app("desk", "NORMAL")));

        assertEquals(SessionType.Service, SessionManager.getInstance().getSessionSync("news", null).type);
        // a former announce session goes back to a plain one
        assertEquals(SessionType.User, SessionManager.getInstance().getSessionSync("desk", null).type);

        // setup() takes the activity through create, start and resume, so its list is filled
        // before it is read.
        SessionsCollectActivity activity = Robolectric.buildActivity(SessionsCollectActivity.class,
                SessionsCollectActivity.newIntent(RuntimeEnvironment.getApplication(), CollectType.ANNOUNCE_APP)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_sessions_collect);
        // Measuring and laying out by hand gives the RecyclerView a real size so it binds child
        // views; without this, getChildAt(0) would have no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Only "news" is listed, because "desk" is no longer an announce session after the sync.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        // Robolectric records started intents instead of launching them, so the next one is read
        // to check its target class and session extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("news", next.getStringExtra("DATA_SESSION_IDENTIFIER"));
    }
}
