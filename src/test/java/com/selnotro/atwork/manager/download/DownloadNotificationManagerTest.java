/*
 * Writes a 300-byte file into app storage and posts a downloading notice, then a success notice,
 * both under id 7. It checks that the second replaces the first instead of adding another. The
 * test takes the intent saved in the success notice's PendingIntent and starts
 * TransparentHandleCommonFileActivity with it. It then polls until that screen starts another
 * activity, starts the same class with that second intent, and checks that its FILE_DIALOG
 * fragment shows the file's name.
 */
package com.selnotro.atwork.manager.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.modules.common.activity.TransparentHandleCommonFileActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationManagerTest {

    @Test
    public void aDownloadedFilesNoticeOpensItInTheFileStatusScreen() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File file = new File(application.getFilesDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file must exist with content because the notice's tap checks the file before
            // showing it.
            out.write(new byte[300]);
        }
        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);

        DownloadNotificationManager.INSTANCE.showDownloadingNotification(application, 7, 300, 100, file.getPath());
        assertEquals(1, shadowOf(notifications).size());
        DownloadNotificationManager.INSTANCE.showDownloadSuccessNotification(application, 7, file.getPath(), "http://127.0.0.1/contract.pdf");
        // Same id 7, so the success notice replaces the progress notice and the count stays at
        // one.
        assertEquals(1, shadowOf(notifications).size());

        // The notice's tap: the file is checked, then shown in the file status screen.
        Intent tap = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        Robolectric.buildActivity(TransparentHandleCommonFileActivity.class, tap).setup();
        Intent detail = null;
        // getNextStartedActivity removes the intent it returns, so each round looks at a newly
        // started activity, for up to about 60 seconds.
        for (int i = 0; i < 3000 && null == detail; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            detail = shadowOf(application).getNextStartedActivity();
        }
        assertNotNull(detail);
        TransparentHandleCommonFileActivity screen = Robolectric.buildActivity(TransparentHandleCommonFileActivity.class, detail).setup().get();
        // Idling lets the pending fragment transaction run before the dialog is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("FILE_DIALOG");
        assertEquals("contract.pdf", ((TextView) dialog.getView().findViewById(R.id.file_transfer_file_name)).getText().toString());
    }
}
