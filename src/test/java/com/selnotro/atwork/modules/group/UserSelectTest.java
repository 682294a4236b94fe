/*
 * Saves three users, opens UserSelectActivity with a control action that already holds one of them
 * and allows one pick, and waits for the list to load off the main thread. It checks which names
 * are offered, clicks two rows to reach the limit, and reads the picks from the static selection
 * UserSelectActivity.SelectedContactList after OK.
 */
package com.selnotro.atwork.modules.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.db.service.repository.UserRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user picker that UserSelectControlAction opens: it offers the stored users but those the
 * caller has already chosen, stops at the maximum with its tip, and leaves the picks in the
 * shared selection.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSelectTest {

    /**
     * Builds a User with only an id and name and saves it to UserRepository, so the picker finds
     * it when it loads.
     */
    private static User user(String id, String name) {
        User user = new User();
        user.userId = id;
        user.name = name;
        UserRepository.getInstance().saveUser(user);
        return user;
    }

    @Test
    public void picksUpToTheMaximumAndHandsThemBack() throws Exception {
        user("u1", "Alice");
        user("u2", "Bob");
        User carol = user("u3", "Carol");
        UserSelectControlAction action = new UserSelectControlAction();
        // Carol is passed as already chosen, so she must not be offered.
        action.setSelectedItems(Collections.singletonList(carol));
        action.setMaxCount(1);
        Intent intent = UserSelectActivity.getIntent(RuntimeEnvironment.getApplication(), action);
        UserSelectActivity activity = Robolectric.buildActivity(UserSelectActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_select);
        // Polls up to 3000 times at 20 ms, idling the main looper, until the list has any rows;
        // the measure and layout after it make the RecyclerView create child views.
        for (int i = 0; i < 3000 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        // Sorted because only the set of names is checked, not the order of rows.
        Collections.sort(shown);
        assertEquals(java.util.Arrays.asList("Alice", "Bob"), shown);

        list.getChildAt(0).performClick();
        // The second click is past the limit of one and shows the action's maximum tip as a toast
        // instead of adding a pick.
        list.getChildAt(1).performClick();
        assertEquals(action.getMaxTip(), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_user_select_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<ShowListItem> picked = UserSelectActivity.SelectedContactList.getSelectedList();
        assertEquals(1, picked.size());
        // The one kept pick is the first row clicked, compared by its title.
        assertEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString(), picked.get(0).getTitle());
    }
}
