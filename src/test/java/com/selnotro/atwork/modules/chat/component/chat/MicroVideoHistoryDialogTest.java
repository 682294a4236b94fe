/*
 * Checks the micro-video history dialog. Two empty .mp4 files with different modification times
 * are placed in the app's micro video directory and the dialog is shown. Its grid should list the
 * files by name without extension, newest first, then an add tile. A first tap on the older video
 * sends nothing; a second tap passes its path to the listener.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicroVideoHistoryDialogTest {

    /** Recorded videos show newest first, then the add tile; a second tap on one sends its file. */
    @Test
    public void listsNewestFirstAndSendsThePickedVideo() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File dir = new File(AppPathConfig.getInstance().getMicroVideoDirPath(activity));
        File older = new File(dir, "older.mp4");
        File newer = new File(dir, "newer.mp4");
        older.createNewFile();
        newer.createNewFile();
        // Only the order of the two times matters: 2000000 ms is later than 1000000 ms, so "newer"
        // sorts first.
        older.setLastModified(1000000L);
        newer.setLastModified(2000000L);

        List<String> sent = new ArrayList<>();
        MicroVideoHistoryDialog dialog = new MicroVideoHistoryDialog();
        dialog.setDataHeight(600);
        // The listener collects each sent path so the test can count the sends.
        dialog.setOnMicroVideoTakingListener(sent::add);
        dialog.show(activity.getSupportFragmentManager(), "HISTORY");
        // Runs the queued main-thread work so the dialog creates its view before the grid is
        // looked up.
        ShadowLooper.idleMainLooper();

        GridView grid = dialog.getDialog().findViewById(R.id.gv_video);
        // 3 = the 2 videos plus the trailing add tile.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("newer", grid.getAdapter().getItem(0));
        assertEquals("older", grid.getAdapter().getItem(1));
        assertEquals("plus_button", grid.getAdapter().getItem(2));

        // Each getView call builds a fresh view, yet the second tap still sends, so the first
        // tap's state is kept outside the view.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(0, sent.size());
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(older.getPath(), sent.get(0));
    }
}
