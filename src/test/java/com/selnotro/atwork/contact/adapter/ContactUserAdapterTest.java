package com.selnotro.atwork.contact.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ContactUserAdapterTest {

    private static User user(String name) {
        User user = new User();
        user.userId = name;
        user.name = name;
        return user;
    }

    @Test
    public void rowsShowNamesTicksInSelectModeAndADividerExceptUnderTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUserAdapter adapter = new ContactUserAdapter(activity, true);
        adapter.replaceUsers(Arrays.asList(user("ann"), user("bob"), user("cid")));

        View first = adapter.getView(0, null, null);
        View last = adapter.getView(2, null, null);
        assertEquals("ann", ((TextView) first.findViewById(R.id.tv_contact_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_contact_line).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.v_contact_line).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_contact_select).getVisibility());

        adapter.setForceUnselected(true);
        adapter.setShowLine(false);
        View again = adapter.getView(0, first, null);
        assertEquals(View.GONE, again.findViewById(R.id.iv_contact_select).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.v_contact_line).getVisibility());
    }
}
