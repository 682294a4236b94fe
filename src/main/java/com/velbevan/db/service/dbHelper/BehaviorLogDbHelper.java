package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates log_, the behaviour logs kept until they are uploaded. The columns that the log
 * repository selects and updates stand apart; the whole log is kept as JSON in data_.
 */
public class BehaviorLogDbHelper implements DBHelper {

    private final static String CREATE_LOG = "create table log_ ( id_ text  primary key "
            + ",type_ text "
            + ",status text "
            + ",begin_ integer "
            + ",end_ integer "
            + ",day_ text "
            + ",uploaded_ integer default 0 "
            + ",data_ text "
            + " ) ";

    /**
     * day_ is the day the log began, as "yyyy-MM-dd". uploaded_ is left out, so a log saved again
     * counts as not uploaded.
     */
    public static ContentValues toContentValues(BehaviorLog log) {
        ContentValues values = new ContentValues();
        values.put("id_", log.id);
        values.put("type_", String.valueOf(log.type));
        values.put("status", String.valueOf(log.status));
        values.put("begin_", log.startTime);
        values.put("end_", log.endTime);
        values.put("day_", DateUtils.formatTime(log.startTime, "yyyy-MM-dd"));
        values.put("data_", new Gson().toJson(log));
        return values;
    }

    /**
     * The end time comes from end_, which the repository updates on its own.
     */
    public static BehaviorLog fromCursor(Cursor c) {
        BehaviorLog log = new Gson().fromJson(c.getString(c.getColumnIndex("data_")), BehaviorLog.class);
        if (null == log) {
            return null;
        }
        log.startTime = c.getLong(c.getColumnIndex("begin_"));
        log.endTime = c.getLong(c.getColumnIndex("end_"));
        return log;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_LOG);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
