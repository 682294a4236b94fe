/*
 * Converts VoipMeetingMember to a row of conference_member_ and back, and creates the table in
 * onCreate. The meeting and user ids are copied out as the key, while fromCursor rebuilds the
 * member from data_.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates conference_member_, the members of each meeting record by meeting and user; the whole
 * member is kept as JSON in data_.
 */
public class VoipMeetingMemberDbHelper implements DBHelper {

    /**
     * With the key (meeting_id_, user_id_), a user appears once per meeting.
     */
    private final static String CREATE_TABLE = "create table conference_member_ ( meeting_id_ text "
            + ",user_id_ text "
            + ",data_ text "
            + ",primary key (meeting_id_, user_id_) "
            + " ) ";

    public static ContentValues toContentValues(VoipMeetingMember member) {
        ContentValues values = new ContentValues();
        values.put("meeting_id_", member.meetingId);
        values.put("user_id_", member.userId);
        values.put("data_", new Gson().toJson(member));
        return values;
    }

    public static VoipMeetingMember fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks data_, so a
        // query must select that column.
        return new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("data_")), VoipMeetingMember.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
