/*
 * Checks the paging of ChatInfoAdapter over 60 members when adding and removing are both allowed.
 * The first page shows 8 cells, and each showMore adds 40 until all members and both placeholder
 * cells fit. Switching to add-only with three members leaves a single placeholder. View types 0
 * and 1 are the two placeholders and type 2 is a member, and member positions are shifted by the
 * number of placeholders.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The chat-info member grid: add/remove cells first, then the members, 8 at first and 40 more a page. */
@RunWith(RobolectricTestRunner.class)
public class ChatInfoAdapterTest {

    @Test
    public void placeholdersComeFirstAndPagesGrowBy40() {
        // A plain set-up Activity is enough context to inflate the cell views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<User> members = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            User user = new User();
            user.userId = "u" + i;
            user.name = "User " + i;
            members.add(user);
        }
        // CanAddAndRemove puts two placeholder cells before the members.
        ChatInfoAdapter adapter = new ChatInfoAdapter(activity, CanOperationType.CanAddAndRemove, null, null);
        adapter.setItems(members);

        // 8 cells on the first page means 2 placeholders plus 6 members, even though 60 members
        // were set.
        assertEquals(8, adapter.getCount());
        assertTrue(adapter.canShowMore());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(2, adapter.getItemViewType(2));
        // the first member sits after the two placeholders
        assertSame(members.get(0), adapter.getItem(2));
        // Inflating position 2 with no convert view checks that the name is bound from the member
        // at that position.
        assertEquals("User 0", ((TextView) adapter.getView(2, null, null).findViewById(R.id.user_list_name)).getText().toString());

        adapter.showMore();
        // 8 + 40 = 48 cells, still below the 62 total.
        assertEquals(48, adapter.getCount());
        // 48 + 40 = 88 would exceed 62, so the count is capped at 62.
        adapter.showMore();
        // 60 members and 2 placeholders: all of them, and no more to show
        assertEquals(62, adapter.getCount());
        assertFalse(adapter.canShowMore());

        adapter.setOperationTypeAndItems(CanOperationType.OnlyCanAdd, members.subList(0, 3));
        // resetPageCount goes back to the first page size; OnlyCanAdd with 3 members gives 1 + 3 =
        // 4 cells, which is under 8.
        adapter.resetPageCount();
        assertEquals(4, adapter.getCount());
        // Position 1 is now a member (type 2), because only one placeholder comes before the
        // members.
        assertEquals(2, adapter.getItemViewType(1));
        assertSame(members.get(0), adapter.getItem(1));
    }
}
