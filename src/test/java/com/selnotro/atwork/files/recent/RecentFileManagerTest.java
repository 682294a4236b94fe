/*
 * Checks that a recent-file scan reports the stored file records to a main-looper handler in one
 * message, newest first, with one row per path. Three records are saved, with a.txt saved a second
 * time at the end. The handler copies each message it gets, and the test idles the looper until
 * something arrives.
 */
package com.selnotro.atwork.files.recent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velbevan.db.service.repository.FileDataRepository;
import com.selnotro.atwork.infrastructure.model.file.FileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentFileManagerTest {

    private static FileData file(String path) {
        FileData fileData = new FileData();
        fileData.filePath = path;
        fileData.title = path.substring(path.lastIndexOf('/') + 1);
        fileData.fileType = FileData.FileType.File_Txt;
        return fileData;
    }

    @Test
    public void scanPostsTheRecentFilesNewestFirstOnce() throws Exception {
        FileDataRepository.getInstance().saveFileData(file("/sdcard/a.txt"));
        // The sleeps put time between the saves, so the expected order a before b follows from the
        // last save of each path.
        Thread.sleep(5);
        FileDataRepository.getInstance().saveFileData(file("/sdcard/b.txt"));
        Thread.sleep(5);
        FileDataRepository.getInstance().saveFileData(file("/sdcard/a.txt"));

        final List<Message> received = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Copies the message because the looper recycles the original once handleMessage
                // returns.
                received.add(Message.obtain(msg));
            }
        };
        RecentFileManager.getInstance().scanRecentFiles(handler);
        for (int i = 0; i < 3000 && received.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one post is expected for one scan.
        assertEquals(1, received.size());
        assertEquals(4240, received.get(0).what);
        @SuppressWarnings("unchecked")
        List<FileData> files = (List<FileData>) received.get(0).obj;
        // Two rows for three saves: the repeated path is counted once, at the position of its
        // latest save.
        assertEquals(2, files.size());
        assertEquals("/sdcard/a.txt", files.get(0).filePath);
        assertEquals("/sdcard/b.txt", files.get(1).filePath);
    }
}
