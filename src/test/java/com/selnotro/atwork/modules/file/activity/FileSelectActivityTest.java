/*
 * Robolectric tests that drive the file picker through its own views: each test writes files under
 * the emulated external storage directory, taps the local file entry and the first row of the
 * folder list, then taps rows of the storage list found by name. Picks are read back from the
 * shadow activity's result intent, where the list of FileData sits under GET_FILE_LIST_FLAG. A
 * ChooseFilesRequest under data_choose_files_request changes how picking ends. Each tap idles the
 * main looper so that work the click posts has run before the next lookup.
 */
package com.selnotro.atwork.modules.file.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selnotro.atwork.cordova.plugin.model.ChooseFilesRequest;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileFolder;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSelectActivityTest {

    /**
     * Scans the adapter row by row, casting each item to FileFolder.FileItem and comparing its
     * name; for rows [Documents, report.pdf], "report.pdf" gives 1. A missing name throws an
     * AssertionError naming the file, so the test fails there instead of clicking a bad index.
     */
    private static int positionOf(ListAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(((FileFolder.FileItem) adapter.getItem(i)).name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void click(ListView listView, int position) {
        // The row is built straight from the adapter with no convertView, so the click does not
        // depend on the list having laid out child views.
        View row = listView.getAdapter().getView(position, null, listView);
        // The position is passed as both the position and the row id.
        listView.performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFilePickedInTheStorageBrowserIsHandedBack() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "Documents");
        // mkdirs returns false when the folder already exists, so isDirectory accepts a folder
        // left from an earlier run.
        assertTrue(folder.mkdirs() || folder.isDirectory());
        File report = new File(folder, "report.pdf");
        try (FileOutputStream out = new FileOutputStream(report)) {
            // 2048 zero bytes, the size asserted on the picked FileData below.
            out.write(new byte[2048]);
        }

        Intent intent = FileSelectActivity.getIntent(RuntimeEnvironment.getApplication(), FileSelectActivity.SelectMode.SEND, false, false);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        // Send starts disabled while nothing is picked.
        assertFalse(activity.findViewById(R.id.file_select_send).isEnabled());

        // Local files, phone storage, then the folder, then the file.
        activity.findViewById(R.id.select_local_file_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of the folder list is taken as the storage entry whose listing starts at the
        // external storage root.
        click(activity.findViewById(R.id.local_file_folder_listview), 0);
        ListView files = activity.findViewById(R.id.sdcard_file_list_view);
        click(files, positionOf(files.getAdapter(), "Documents"));
        click(files, positionOf(files.getAdapter(), "report.pdf"));
        // One pick is enough to enable send.
        assertTrue(activity.findViewById(R.id.file_select_send).isEnabled());

        // Back goes up a folder first and keeps the picker open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Used as an assertion: it throws unless the list shows the root again, where Documents is
        // a row.
        positionOf(files.getAdapter(), "Documents");

        // Send still works after going up a folder, so the pick made inside Documents was kept.
        activity.findViewById(R.id.file_select_send).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<FileData> picked = (List<FileData>) shadowOf(activity).getResultIntent().getSerializableExtra("GET_FILE_LIST_FLAG");
        assertEquals(1, picked.size());
        assertEquals(report.getAbsolutePath(), picked.get(0).filePath);
        // The size comes from the file on disk, 2048 bytes as written above.
        assertEquals(2048, picked.get(0).size);
    }

    @Test
    public void aRequestForOneFileIsAnsweredByTheFirstPick() throws Exception {
        File report = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(new byte[10]);
        }
        ChooseFilesRequest request = new ChooseFilesRequest();
        request.multiSelect = false;
        // multiSelect off with a limit of one, so the first pick is the whole answer.
        request.fileLimit.maxCount = 1;
        Intent intent = FileSelectActivity.getIntent(RuntimeEnvironment.getApplication(), FileSelectActivity.SelectMode.SEND, false, false)
                .putExtra("data_choose_files_request", request);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();

        activity.findViewById(R.id.select_local_file_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.local_file_folder_listview), 0);
        ListView files = activity.findViewById(R.id.sdcard_file_list_view);
        click(files, positionOf(files.getAdapter(), "notes.txt"));

        // No send press here: the single pick alone finishes the activity.
        assertTrue(activity.isFinishing());
        List<FileData> picked = (List<FileData>) shadowOf(activity).getResultIntent().getSerializableExtra("GET_FILE_LIST_FLAG");
        assertEquals(report.getAbsolutePath(), picked.get(0).filePath);
    }

    @Test
    public void noMoreFilesThanTheRequestAllowsArePicked() throws Exception {
        // Two files at the storage root, so both show in the first listing.
        for (String name : new String[]{"a.txt", "b.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
                out.write(new byte[10]);
            }
        }
        ChooseFilesRequest request = new ChooseFilesRequest();
        request.multiSelect = true;
        // Multi-select is allowed but the limit is one, so the second pick must be refused.
        request.fileLimit.maxCount = 1;
        Intent intent = FileSelectActivity.getIntent(RuntimeEnvironment.getApplication(), FileSelectActivity.SelectMode.SEND, false, false)
                .putExtra("data_choose_files_request", request);
        FileSelectActivity activity = Robolectric.buildActivity(FileSelectActivity.class, intent).setup().get();
        activity.findViewById(R.id.select_local_file_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.local_file_folder_listview), 0);
        ListView files = activity.findViewById(R.id.sdcard_file_list_view);

        click(files, positionOf(files.getAdapter(), "a.txt"));
        click(files, positionOf(files.getAdapter(), "b.txt"));

        // The picker stays open after the refused pick.
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.selectedFileList.size());
        // The first pick is kept and the second is not added; selectedFileList is read directly as
        // a field of the activity.
        assertTrue(activity.selectedFileList.get(0).filePath.endsWith("a.txt"));
    }
}
