/*
 * Persists BehaviorLog entries in the log_ table through static methods over BaseLogDbService's
 * database. A log is saved, and its end_ may later be updated. It is then picked up for upload in
 * batches of at most 100 and marked uploaded_ = 1. Logs are pruned in two ways: uploaded logs that
 * began before today's start, and LOCAL-status logs older than DateUtils.getLastMonthTime. The
 * class also reports today's total visit time and whether a click was logged today. The bulk
 * methods wrap their per-item calls in one transaction.
 */
package com.velbevan.db.service.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseLogDbService;
import com.velbevan.db.service.dbHelper.BehaviorLogDbHelper;
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.List;

public class LogRepository extends BaseLogDbService {


    /**
     * 保存List
     */
    public static boolean saveLogs(List<BehaviorLog> logs) {

        // A saveLog call that returns false does not change the result. Only a thrown exception
        // makes this return false.
        boolean flag = true;
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for(BehaviorLog log: logs) {
                saveLog(log);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            db.endTransaction();
        }
        return flag;
    }

    /**
     * Each log's end time is written through updateLogEnd in one transaction. The result is false
     * only if an update throws.
     */
    public static boolean updateLogs(List<BehaviorLog> logs) {
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for(BehaviorLog log : logs) {
                updateLogEnd(log);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }

        return true;
    }

    /**
     * Sets uploaded_ to 1 for every log in one transaction, which makes those logs eligible for
     * deleteUploadedLogs.
     */
    public static boolean markLogsUploaded(List<BehaviorLog> logs) {
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for (BehaviorLog log : logs) {
                markUploaded(log);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }



    public static boolean deleteLocalLogs() {

        // local 状态的, 一个月前的就可以删除
        long monthAgo = DateUtils.getLastMonthTime();
        // The status column is compared with Status.LOCAL.toString(). Returns true only if at
        // least one row was deleted.
        long count = getWritableDb().delete("log_", "begin_ < ? and status = ?", new String[]{monthAgo+"", Status.LOCAL.toString()});
        return 0 < count;

    }

    public static boolean deleteUploadedLogs() {

        // uploaded_ 的当天就可以删了
        long todayStart = DateUtils.getTodayStartMillis();

        // Matches the "1" that markUploaded writes. Logs that began today are kept even after they
        // are uploaded.
        long count = getWritableDb().delete("log_", "begin_ < ? and uploaded_ = ?", new String[]{todayStart+"", "1"});
        return  0 < count;

    }


    /**
     * @return 返回今天的访问时长
     */
    public static long getClientVisitDuration() {


        // Collects CLIENT_VISIT logs whose end_ is at or after today's start and sums endTime
        // minus startTime. For example, visits of 30 and 15 minutes give 45 minutes in the same
        // units as the stored times. A log that began before today but ended today counts its full
        // span.
        List<BehaviorLog> logs = new ArrayList<>();
        Cursor cursor = null;
        DatabaseWrapper db = getReadableDb();

        try {
            long todayStart = DateUtils.getTodayStartMillis();
            String selection = "select * from log_ where end_ >= ? and type_= ? order by end_ asc";
            cursor = db.rawQuery(selection, new String[]{todayStart + "", Type.CLIENT_VISIT.toString()});
            while (cursor.moveToNext()) {

                BehaviorLog log = BehaviorLogDbHelper.fromCursor(cursor);
                if (null != log) {
                    logs.add(log);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        long allDuration = 0;
        for (BehaviorLog log : logs) {
            if(-1 != log.endTime) {
                allDuration += (log.endTime - log.startTime);
            }
        }
        return allDuration;


    }

    public static boolean saveLog(BehaviorLog log) {
        long count = getWritableDb().insertWithOnConflict("log_",
                null, BehaviorLogDbHelper.toContentValues(log), SQLiteDatabase.CONFLICT_REPLACE);

        if (count != -1) {
            return true;
        }
        return false;
    }




    /**
     * @return 返回今天点过了不
     */
    public static boolean hasClickToday() {

        // Counts CLIENT_CLICK rows whose day_ equals today's date. The date is
        // DateUtils.getServerTime formatted as "yyyy-MM-dd", so day_ must be stored in that same
        // format to match.
        int count = 0;
        Cursor cursor = null;
        DatabaseWrapper db = getReadableDb();
        try {
            String day = DateUtils.formatTime(DateUtils.getServerTime(), "yyyy-MM-dd");
            String selection = "select count(*) as count from log_ where type_ = ? and day_ = ?";
            cursor = db.rawQuery(selection, new String[]{Type.CLIENT_CLICK.toString(), day});
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if(0 < count) {
            return true;
        }
        return false;

    }

    /**
     * The type is quoted by TableHelper.toQuotedList and inlined. Each bound is applied only when
     * it is positive, so 0 leaves that side open. For example, minBegin 0 and maxBeing 1000 gives
     * "type_= <quoted type> and begin_ <= 1000 order by begin_ desc". Rows that fromCursor turns
     * into null are skipped.
     */
    public static List<BehaviorLog> getLogs(String type, long minBegin, long maxBeing) {

        String sql = "select * from log_ where type_= " + TableHelper.toQuotedList(type);
        if(0 < minBegin) {
            sql += " and begin_ >= " + minBegin;
        }
        if(0 < maxBeing) {
            sql += " and begin_ <= " + maxBeing;
        }

        sql += " order by begin_ desc";

        List<BehaviorLog> logs = new ArrayList<>();


        Cursor cursor = null;
        try {
            DatabaseWrapper db = getReadableDb();
            cursor = db.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                BehaviorLog log = BehaviorLogDbHelper.fromCursor(cursor);
                if (null != log) {
                    logs.add(log);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return logs;
    }


    /**
     * Returns at most 100 logs, newest begin_ first, that are not yet uploaded, not LOCAL, and
     * began at or before maxBeginTime.
     */
    public static List<BehaviorLog> getLogsToUpload(Context context, long maxBeginTime) {

        List<BehaviorLog> logs = new ArrayList<>();


        String sql = "select * from log_ where begin_ <= " + maxBeginTime + " and " +
                "uploaded_ = 0 and status != '" + Status.LOCAL.toString() + "' order by begin_ desc limit 100 offset 0 ";

        Cursor cursor = null;
        try {
            DatabaseWrapper db = getReadableDb();
            cursor = db.rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                BehaviorLog log = BehaviorLogDbHelper.fromCursor(cursor);
                if (null != log) {
                    logs.add(log);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return logs;
    }


    public static boolean updateLogEnd(BehaviorLog behaviorLog) {
        String id = behaviorLog.id;
        long end = behaviorLog.endTime;
        return updateEndTime(id, end);
    }

    /**
     * Always returns true. The end time is bound as a decimal string.
     */
    public static boolean updateEndTime(String logId, long endTime) {

        String sql = "update log_ set end_ = ? where id_ = ?";
        DatabaseWrapper db = getWritableDb();

        db.execSQL(sql, new String[]{endTime+"", logId});
        return true;
    }


    public static boolean markUploaded(BehaviorLog behaviorLog) {

        String sql = "update log_ set uploaded_ = ? where id_ = ?";
        DatabaseWrapper db = getWritableDb();
        db.execSQL(sql, new String[]{"1", behaviorLog.id});
        return true;
    }


}
