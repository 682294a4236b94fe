/*
 * Seeds the dropbox store with a top-level file, a top-level folder and a file inside that folder,
 * all modified today. It then opens the user's dropbox screen in normal mode and walks through it.
 * It checks the day-grouped top level, entering the folder, the folder path shown in a file's
 * profile dialog, and how back returns to the top. `rows` flattens the adapter into strings so a
 * whole list compares in one assertion. The profile dialog is found by tag in the child fragment
 * manager of the activity's first fragment.
 */
package com.selnotro.atwork.modules.dropbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.velbevan.db.service.repository.DropboxRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DropboxBaseActivityTest {

    /**
     * An empty parentId puts an entry at the top level, and a folder's fileId as parentId puts it
     * inside that folder; expiry is set one day (86,400,000 ms) past the current server time.
     */
    private static Dropbox entry(String id, String parentId, String name, boolean directory, long modified) {
        Dropbox dropbox = new Dropbox();
        dropbox.fileId = id;
        dropbox.parentId = parentId;
        dropbox.sourceId = "alice";
        dropbox.sourceType = Dropbox.SourceType.User;
        dropbox.domainId = "domain";
        dropbox.fileName = name;
        dropbox.fileSize = 1024;
        dropbox.directory = directory;
        dropbox.lastModifyTime = modified;
        dropbox.expiredTime = DateUtils.getServerTime() + 24 * 60 * 60 * 1000L;
        return dropbox;
    }

    /** The rows shown: "# label" for a day header, else the entry's name. */
    private static List<String> rows(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Dropbox dropbox = (Dropbox) adapter.getItem(i);
            // Header rows are Dropbox items flagged isTimeline, so headers and entries come from
            // the same adapter.
            rows.add(dropbox.isTimeline ? "# " + dropbox.timeline : dropbox.fileName);
        }
        return rows;
    }

    @Test
    public void theUsersDropboxListsItsTopLevelByDayAndOpensAFolder() throws Exception {
        long now = DateUtils.getServerTime();
        // The modified times are now, now−1000 and now−2000 ms, which keeps all three under one
        // "today" header.
        DropboxRepository.getInstance().saveFiles(Arrays.asList(
                entry("f1", "", "plan.pdf", false, now),
                entry("d1", "", "Reports", true, now - 1000),
                entry("f2", "d1", "q3.xlsx", false, now - 2000)));

        Dropbox source = new Dropbox();
        source.sourceId = "alice";
        source.sourceType = Dropbox.SourceType.User;
        // The source carries the same id and type as the seeded entries, so the screen lists
        // exactly these entries.
        DropboxBaseActivity activity = Robolectric.buildActivity(SaveToDropboxActivity.class,
                SaveToDropboxActivity.getIntent(RuntimeEnvironment.getApplication(), source, DropboxBaseActivity.DisplayMode.Normal, false)).setup().get();
        ListView listView = activity.findViewById(R.id.user_dropbox_list);
        // The store is read by a loader off the main thread.
        for (int i = 0; i < 3000 && 0 == listView.getAdapter().getCount(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        listView = activity.findViewById(R.id.user_dropbox_list);
        String today = activity.getString(R.string.date_label_today);
        assertEquals(Arrays.asList("# " + today, "plan.pdf", "Reports"), rows(listView));

        // Position 2 is the Reports folder (0 is the header, 1 is plan.pdf); clicking it replaces
        // the list with the folder's contents.
        listView.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList("# " + today, "q3.xlsx"), rows(listView));

        // A file shows its profile, with the folder it is in.
        listView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment profile = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("DROPBOX_FILE_PROFILE");
        TextView path = profile.getDialog().findViewById(R.id.directory_path);
        assertTrue(path.getText().toString().contains(activity.getString(R.string.my_dropbox) + "/Reports"));
        // The dialog is dismissed and the looper drained so that the next lookup by the same tag
        // finds the new profile rather than this one.
        profile.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Back goes up to the top level before it leaves the screen.
        activity.onBackPressed();
        assertEquals(Arrays.asList("# " + today, "plan.pdf", "Reports"), rows(listView));
        assertFalse(activity.isFinishing());

        // A top-level file is in the dropbox's own top folder.
        listView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        profile = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("DROPBOX_FILE_PROFILE");
        // The dir_path format filled with only the my-dropbox label is the path shown for an entry
        // that is in no folder.
        assertEquals(activity.getString(R.string.dir_path, activity.getString(R.string.my_dropbox)),
                ((TextView) profile.getDialog().findViewById(R.id.directory_path)).getText().toString());
    }
}
