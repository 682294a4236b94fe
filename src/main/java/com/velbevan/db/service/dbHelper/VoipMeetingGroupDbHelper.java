package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates meeting_record_, the call records by meeting id: whether shown (enable_), when called,
 * how it ended and how long it lasted; the rest of the record is kept as JSON in data_.
 */
public class VoipMeetingGroupDbHelper implements DBHelper {

    private final static String CREATE_TABLE = "create table meeting_record_ ( meeting_id_ text primary key "
            + ",enable_ integer "
            + ",call_time_ integer "
            + ",status_ integer "
            + ",duration_ integer "
            + ",data_ text "
            + " ) ";

    public static ContentValues toContentValues(VoipMeetingGroup group) {
        ContentValues values = new ContentValues();
        values.put("meeting_id_", group.groupId);
        values.put("enable_", group.active ? 1 : 0);
        values.put("call_time_", group.startTime);
        values.put("status_", null == group.status ? -1 : group.status.intValue());
        values.put("duration_", Math.max(0, group.endTime - group.startTime));
        values.put("data_", new Gson().toJson(group));
        return values;
    }

    /** The record without its members; status and duration come from their columns. */
    public static VoipMeetingGroup fromCursor(Cursor cursor) {
        VoipMeetingGroup group = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("data_")), VoipMeetingGroup.class);
        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status_"));
        group.status = 0 > status ? null : MeetingStatus.values()[status];
        group.endTime = group.startTime + cursor.getLong(cursor.getColumnIndexOrThrow("duration_"));
        return group;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
