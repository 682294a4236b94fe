/*
 * Checks LogCleaner against a folder holding two old dated logs and today's. The newer old log
 * goes to the upload callback and the older one is removed. Whether the uploaded log remains
 * depends on what the callback returns.
 */
package app.log.cleaner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The daily log clean-up: the last log before today's is uploaded; older logs go, and so does
 * the uploaded one unless the upload failed; today's stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCleanerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each call makes a fresh folder, so the two runs don't see each other's files.
     */
    private String[] cleanWith(final boolean uploadTaken, List<String> uploaded) throws Exception {
        File dir = folder.newFolder();
        // Today's name comes from the clock in the same yyyyMMdd form as the fixed names, so the
        // test holds on any day.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[]{"20200101.log", "20200102.log", today}) {
            Files.write(new File(dir, name).toPath(), ("log of " + name).getBytes(StandardCharsets.UTF_8));
        }
        new LogCleaner(dir.getAbsolutePath(), log -> {
            uploaded.add(log);
            // The returned value tells the cleaner whether the upload was taken.
            return uploadTaken;
        }).cleanOldLogs();
        String[] left = dir.list();
        // dir.list has no set order, so the names are sorted before they are compared.
        Arrays.sort(left);
        return left;
    }

    @Test
    public void theLogBeforeTodaysIsUploadedAndKeptOnlyWhenTheUploadFails() throws Exception {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        List<String> uploaded = new ArrayList<>();

        assertArrayEquals(new String[]{today}, cleanWith(true, uploaded));
        // The upload is JSON text with the log's content under error.
        assertEquals("log of 20200102.log", new JSONObject(uploaded.get(0)).getString("error"));

        // A refused upload leaves 20200102.log in place, while 20200101.log is still removed.
        assertArrayEquals(new String[]{"20200102.log", today}, cleanWith(false, uploaded));
    }
}
