package app.log.cleaner;

import org.json.JSONException;

/**
 * Runs a cleaner's upload and clean-up off the caller's thread.
 */
final class LogCleanTask implements Runnable {

    private final LogCleaner cleaner;

    LogCleanTask(LogCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void run() {
        try {
            cleaner.cleanOldLogs();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
