/*
 * Saves two discussions to DiscussionRepository, opens the selection list with a control action
 * built with 1, and waits for the list to load off the main thread. The search screen is built by
 * hand from the intent the list started, finds one discussion by name and picks it; that pick
 * reaches the list through the selection SelectDiscussionListActivity keeps statically, read by
 * getSelectedDiscussions. The list's OK button returns the picks as a parcelable list under
 * DATA_DISCUSSION_LIST.
 */
package com.selnotro.atwork.modules.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.group.activity.SelectDiscussionListActivity;
import com.selnotro.atwork.modules.group.module.DiscussionSelectControlAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking discussions: the search screen finds stored discussions by name, its picks show on the
 * list, and OK hands them back; the control's maximum stops a further pick.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussionSelectTest {

    /**
     * Builds a Discussion with only its id and name set; the test saves them itself.
     */
    private static Discussion discussion(String id, String name) {
        Discussion discussion = new Discussion();
        discussion.discussionId = id;
        discussion.name = name;
        return discussion;
    }

    /**
     * Polls up to 3000 times, sleeping 20 ms and idling the main looper each time, about a minute
     * in all, until the adapter holds count items. It returns after the loop even if the count was
     * never reached, leaving the assertions to fail. The closing measure and layout at 1000×2000
     * make the RecyclerView create child views, which getChildAt needs.
     */
    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 3000 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void searchPickIsHandedBackByTheList() throws Exception {
        DiscussionRepository.getInstance().saveDiscussions(Arrays.asList(discussion("d1", "Design team"), discussion("d2", "Dev ops")));
        // The test expects a maximum of one pick from this action.
        DiscussionSelectControlAction action = new DiscussionSelectControlAction(1);
        Intent intent = SelectDiscussionListActivity.createIntent(RuntimeEnvironment.getApplication(), action);
        ActivityController<SelectDiscussionListActivity> listController = Robolectric.buildActivity(SelectDiscussionListActivity.class, intent).setup();
        SelectDiscussionListActivity listActivity = listController.get();
        RecyclerView list = listActivity.findViewById(R.id.rv_select_discussion);
        // Both stored discussions are listed before search is used.
        waitFor(list, 2);

        listActivity.findViewById(R.id.tv_select_discussion_search).performClick();
        // Robolectric records the started search instead of running it, so its intent is taken
        // here and the search activity is built from it.
        Intent searchIntent = shadowOf(listActivity).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(SelectDiscussionListActivity.SearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.title_bar_chat_search_key)).setText("Design");
        // Lets any delayed search posted after the text change run before results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        RecyclerView results = search.findViewById(R.id.rv_result);
        waitFor(results, 1);
        assertEquals(1, results.getAdapter().getItemCount());
        // The only result is "Design team", so this click picks it.
        results.getChildAt(0).performClick();
        search.finish();

        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again so its rows rebind after the pick made on the search screen.
        list.layout(0, 0, 1000, 2000);
        // "Design team" shows as picked; with the maximum of one reached, "Dev ops" can't be.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if ("Dev ops".equals(title.getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Clicking "Dev ops" did not add it: the shared selection still holds one discussion.
        assertEquals(1, SelectDiscussionListActivity.getSelectedDiscussions().size());
        listActivity.findViewById(R.id.tv_select_discussion_ok).performClick();

        ShadowActivity shadow = shadowOf(listActivity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<Discussion> picked = shadow.getResultIntent().getParcelableArrayListExtra(SelectDiscussionListActivity.DATA_DISCUSSION_LIST);
        assertEquals(1, picked.size());
        // The returned discussion is the one picked on the search screen.
        assertEquals("d1", picked.get(0).discussionId);
    }
}
