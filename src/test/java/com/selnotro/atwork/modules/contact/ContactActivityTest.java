/*
 * Puts one friend into FriendManager, opens the contacts screen, waits until its list adapter
 * holds an entry, then taps that entry and reads the intent the activity started. The wait is a
 * poll that sleeps and drains the main looper, up to 3000 rounds, because the list is not filled
 * by the time setup returns.
 */
package com.selnotro.atwork.modules.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.modules.contact.activity.ContactActivity;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The contacts screen lists the user's friends; a tap opens the friend's profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactsListTheFriendsAndOpenAProfile() throws Exception {
        User bob = new User();
        bob.userId = "u2";
        bob.name = "Bob";
        FriendManager.getInstance().saveFriends(Collections.singletonList(bob));

        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_contact);
        // The condition is re-checked after each 20 ms sleep and looper drain; if the friend never
        // arrives, the count stays 0 and the next assertion fails.
        for (int i = 0; i < 3000 && 0 == list.getAdapter().getCount(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", ((User) list.getAdapter().getItem(0)).name);

        // The ListView has no laid-out children in this test; populateItems creates them so
        // getChildAt(0) returns a row to click.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric only records the started intent, so the test checks its target class instead
        // of a running profile screen.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), started.getComponent().getClassName());
    }
}
