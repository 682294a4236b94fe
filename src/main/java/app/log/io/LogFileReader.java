package app.log.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a day's log file of the log folder.
 */
public final class LogFileReader {

    private LogFileReader() {
    }

    /**
     * The whole text of the named log in the folder; empty when it can't be read.
     */
    public static String readLog(String dir, String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
