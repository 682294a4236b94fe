package com.selnotro.atwork.modules.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;

import backend.ApiStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatMoreListenerTest {

    private static View findItem(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findItem(((ViewGroup) view).getChildAt(i), label);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The input bar's "more" button opens the panel; its drop box entry opens the drop box picker. */
    @Test
    public void moreThenDropboxOpensTheDropboxPicker() {
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class,
                ChatDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "bob")).setup().visible().get();

        View moreView = activity.findViewById(R.id.chat_detail_chat_more_view);
        assertEquals(View.GONE, moreView.getVisibility());
        activity.findViewById(R.id.chat_detail_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(moreView.isShown());

        View item = findItem(moreView, activity.getString(R.string.chat_more_dropbox));
        assertNotNull(item);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SaveToDropboxActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    /** A discussion chat's bing names the discussion by its id, which the receiver picker looks up. */
    @Test
    public void discussionBingNamesTheDiscussionById() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            ChatDetailActivity activity = MainScreenLogin.loginToGroupChatWithBob(server);
            String id = activity.getIntent().getStringExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER);
            activity.findViewById(R.id.chat_detail_more).performClick();
            ShadowLooper.idleMainLooper();
            View item = findItem(activity.findViewById(R.id.chat_detail_chat_more_view), activity.getString(R.string.chat_more_bing));
            while (!item.isClickable()) {
                item = (View) item.getParent();
            }
            item.performClick();

            BingSourceInfo source = shadowOf(activity).getNextStartedActivity().getParcelableExtra("DATA_BING_SOURCE_INFO");
            assertEquals(id, source.sourceId);
            assertEquals(SessionManager.getInstance().getSessionSync(id, null).name, source.sourceTitle);
        } finally {
            server.stop();
        }
    }
}
