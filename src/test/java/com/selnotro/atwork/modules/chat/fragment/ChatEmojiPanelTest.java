/*
 * Opens a chat with a user session, types text and opens the emoji panel. The panel is laid out at
 * a fixed 480x440 size so that its pager and grid have children. The test taps the second cell of
 * the first page and checks that the emoji is inserted at the cursor after the typed text. Opening
 * the more panel then hides the emoji panel.
 */
package com.selnotro.atwork.modules.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat's emoji button opens the emoji panel, and a tapped emoji goes into the input at the
 * cursor.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatEmojiPanelTest {

    @Test
    public void tappedEmojiGoesIntoTheInput() {
        Application application = RuntimeEnvironment.getApplication();
        // Creates the session whose id the chat is opened with.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("emma").setName("Emma"));
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class,
                ChatDetailActivity.newIntent(application, "emma")).setup().get();
        EditText input = chat.findViewById(R.id.chat_detail_input_text);
        input.setText("hi ");
        // Puts the cursor at 3, the end of "hi ", where the emoji is expected to be inserted.
        input.setSelection(3);

        chat.findViewById(R.id.chat_detail_input_emoticons).performClick();
        View panel = chat.findViewById(R.id.chat_detail_chat_emojicon);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Exact measure specs give the panel a real size, so the ViewPager creates its first page
        // and the grid its cells.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 440);

        // The pager is the first child of emoji_layout, and the grid of emojis is the first child
        // of its first page.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) chat.findViewById(R.id.emoji_layout)).getChildAt(0);
        GridView page = (GridView) ((android.view.ViewGroup) pager.getChildAt(0)).getChildAt(0);
        // performItemClick returns true only when an item click listener is set, so the assert
        // also checks that the grid has one.
        assertTrue(page.performItemClick(page.getAdapter().getView(1, null, page), 1, page.getAdapter().getItemId(1)));
        // The expected text is the typed text followed by the emoji of the tapped cell.
        assertEquals("hi \uD83D\uDE01", input.getText().toString());

        // The "more" panel takes the emoji panel's place.
        chat.findViewById(R.id.chat_detail_more).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }
}
