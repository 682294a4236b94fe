/*
 * Stores VoipMeetingMember rows in the conference_member_ table, filed by meeting_id_.
 * insertMembers writes a batch with insert-or-replace inside one transaction. getMembers reads
 * back one meeting's rows into a CopyOnWriteArrayList. MeetingRecordRepository sets each member's
 * meetingId before calling insertMembers, and loads members through getMembers.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.VoipMeetingMemberDbHelper;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.db.DatabaseWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingMemberRepository extends BaseDao{

    private static MeetingMemberRepository INSTANCE = new MeetingMemberRepository();


    public static MeetingMemberRepository getInstance() {
        return INSTANCE;
    }


    /**
     * The results of the individual inserts are not checked, so the method returns false only when
     * an insert throws. An empty list commits an empty transaction and returns true.
     */
    public boolean insertMembers(List<VoipMeetingMember> members) {
        DatabaseWrapper db = BaseDao.getWritableDb();
        try {
            db.beginTransaction();
            for (VoipMeetingMember member : members) {
                ContentValues values = VoipMeetingMemberDbHelper.toContentValues(member);
                BaseDao.getWritableDb().insertWithOnConflict("conference_member_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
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

    public CopyOnWriteArrayList<VoipMeetingMember> getMembers(String meetingId) {


        // A CopyOnWriteArrayList lets callers iterate over the list while other threads add or
        // remove members.
        CopyOnWriteArrayList<VoipMeetingMember> members = new CopyOnWriteArrayList<>();

        // The cursor is taken before the try block. A null cursor leads to an empty list.
        Cursor cursor = BaseDao.getWritableDb().rawQuery("select * from conference_member_ where meeting_id_ = ?", new String[]{meetingId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    VoipMeetingMember member = VoipMeetingMemberDbHelper.fromCursor(cursor);
                    members.add(member);
                }
            }


        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return members;

    }


}
