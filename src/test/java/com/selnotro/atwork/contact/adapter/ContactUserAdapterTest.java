/*
 * Checks the rows ContactUserAdapter builds for a list of users. Each row shows the name, the
 * avatar loaded from its file path, a selection tick and a divider line that the last row leaves
 * out. Changing the adapter's flags and rebinding a reused row hides the tick and the divider.
 */
package com.selnotro.atwork.contact.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.utils.ImageCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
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
    public void rowsShowNamesAvatarsTicksInSelectModeAndADividerExceptUnderTheLast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactUserAdapter adapter = new ContactUserAdapter(activity, true);
        User ann = user("ann");
        // The avatar path points at a real 4 × 4 PNG in the app's files directory, so the image
        // helper has a decodable file to show.
        ann.avatar = new File(activity.getFilesDir(), "ann.png").getPath();
        try (FileOutputStream out = new FileOutputStream(ann.avatar)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        adapter.replaceUsers(Arrays.asList(ann, user("bob"), user("cid")));

        // Passing no convertView makes the adapter inflate a fresh row for each position.
        View first = adapter.getView(0, null, null);
        View last = adapter.getView(2, null, null);
        assertEquals("ann", ((TextView) first.findViewById(R.id.tv_contact_title)).getText().toString());
        assertTrue(ImageCacheHelper.isDisplayingImage((ImageView) first.findViewById(R.id.iv_contact_avatar), ann.avatar));
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_contact_line).getVisibility());
        // Position 2 is the last of three users, so its divider is hidden while the first row's is
        // shown.
        assertEquals(View.GONE, last.findViewById(R.id.v_contact_line).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_contact_select).getVisibility());

        // Both flags are changed after the rows exist, so the check below shows that binding a
        // reused row applies them again.
        adapter.setForceUnselected(true);
        adapter.setShowLine(false);
        // The first row is handed back as convertView, so the adapter has to rebind it instead of
        // inflating a new row.
        View again = adapter.getView(0, first, null);
        assertEquals(View.GONE, again.findViewById(R.id.iv_contact_select).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.v_contact_line).getVisibility());
    }
}
