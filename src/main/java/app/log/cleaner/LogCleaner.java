/*
 * Trims a folder of daily log files named yyyyMMdd.log. It reads one recent log, wraps its text in
 * a small JSON object and passes that to the uploader, then deletes files from the oldest end of
 * the name-sorted list. When today's file sorts last it is kept, and a false result from the
 * uploader spares the file just sent. startCleaning starts a new thread with a LogCleanTask, while
 * cleanOldLogs holds the instance lock for a whole pass.
 */
package app.log.cleaner;

import app.log.io.LogFileReader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogCleaner {
    private File logDir = null;
    private com.alipay.security.mobile.module.http.v2.a_2 uploader = null;

    public LogCleaner(String logDir, com.alipay.security.mobile.module.http.v2.a_2 uploader) {
        this.logDir = new File(logDir);
        this.uploader = uploader;
    }

    /**
     * Returns {"type":"id","error":<log text>} as a string, so the log body travels under the
     * error key; if JSONObject.put throws, an empty string is sent instead.
     */
    private static String buildErrorJson(String error) {
        JSONObject errorObject = new JSONObject();
        try {
            errorObject.put("type", "id");
            errorObject.put("error", error);
        } catch (Exception e) {
            return "";
        }
        return errorObject.toString();
    }

    final void cleanOldLogs() throws JSONException { // 从SimpleDateFormat处，就决定了日志必为 yyyyMMdd.log格式，供以这里作如是处理

        // The lock keeps two passes from listing and deleting the same files at the same time.
        synchronized (this) {
            if (logDir == null) {
                return;
            }
            // A missing folder, a plain file or an empty folder ends the pass before anything is
            // sent or deleted.
            if (!logDir.exists() || !logDir.isDirectory() || logDir.list().length == 0) {
                return;
            }
            List<String> s_dirLogList = new ArrayList<String>();
            for (String s : logDir.list()) {
                s_dirLogList.add(s);
            }
            // Sorting names as strings puts yyyyMMdd names in date order, so index 0 is the oldest
            // file and the last index the newest.
            Collections.sort(s_dirLogList);
            String s_latestFitstLogName = s_dirLogList.get(s_dirLogList.size() - 1);
            String a_todayLogName = (new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime())) + ".log";

            // a_leftUploadTime becomes the count of files to delete from the front of the list.
            // Example with A, B, C where C is today's: the count drops to 2 and B is sent; success
            // deletes A and B, failure deletes only A.
            int a_leftUploadTime = s_dirLogList.size();
            String s_logName = s_latestFitstLogName;
            if (s_latestFitstLogName.equals(a_todayLogName)) {
                // Only today's file exists, so there is no finished log to send or delete.
                if (s_dirLogList.size() < 2) {
                    return;
                }
                s_logName = s_dirLogList.get(s_dirLogList.size() - 2);
                a_leftUploadTime--;
            }
            String uploadStr = LogFileReader.readLog(logDir.getAbsolutePath(), s_logName);
            String jstr = this.buildErrorJson(uploadStr);
            // The sent file always sits at the last index in the delete range, so shrinking the
            // count by one spares exactly that file.
            if (!this.uploader.a(jstr)) { // 上传失败时保留该日志
                a_leftUploadTime--;
            }
            for (int i = 0; i < a_leftUploadTime; i++) { // 删除较早的日志
                String a_delFileName = s_dirLogList.get(i);
                File a_delLogFile = new File(this.logDir, a_delFileName);
                a_delLogFile.delete();
            }
        }

    }

    /**
     * Returns at once; the work happens on a new thread given a LogCleanTask built with this
     * instance.
     */
    public final void startCleaning() {
        // 在新线程中上传并清理日志
        final Thread t = new Thread(new LogCleanTask(this));
        t.start();
    }

}
