/*
 * Saves real files from a temporary folder through FileSaveService and reads them back as recent
 * files from FileDataRepository. Results are polled for instead of read once, so a save is not
 * assumed visible when saveFromPath returns.
 */
package com.velbevan.db.service.file;

import static org.junit.Assert.assertEquals;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.velbevan.db.service.repository.FileDataRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSaveServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Polls every 50 ms, up to 1200 times (about 60 s), returning the last read, so a timeout
     * shows as a failed size check rather than an exception.
     */
    private static List<FileData> recentFilesWhenSaved(int count) throws InterruptedException {
        List<FileData> files = FileDataRepository.getInstance().queryRecentFiles();
        for (int i = 0; i < 1200 && files.size() < count; i++) {
            Thread.sleep(50);
            files = FileDataRepository.getInstance().queryRecentFiles();
        }
        return files;
    }

    @Test
    public void savedFilesBecomeRecentFilesOncePerPath() throws Exception {
        File report = folder.newFile("report.pdf");
        // Three bytes are written so the stored size can be checked as 3.
        Files.write(report.toPath(), new byte[]{1, 2, 3});

        FileSaveService.getInstance().saveFromPath(report.getPath());
        List<FileData> files = recentFilesWhenSaved(1);
        assertEquals(1, files.size());
        assertEquals("report.pdf", files.get(0).title);
        assertEquals(3, files.get(0).size);
        assertEquals(FileData.FileType.File_Pdf, files.get(0).fileType);

        // Saving report.pdf again must not add a row, so with the empty photo.png the total is 2,
        // not 3.
        FileSaveService.getInstance().saveFromPath(report.getPath());
        FileSaveService.getInstance().saveFromPath(folder.newFile("photo.png").getPath());
        assertEquals(2, recentFilesWhenSaved(2).size());
    }
}
