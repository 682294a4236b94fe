/*
 * Saves and loads meeting records in meeting_record_ together with their members through
 * MeetingMemberRepository. saveMeeting writes the record first, stamps each member with
 * group.groupId, then inserts the members. Both getMeeting and getMeetings attach the members of
 * every record they load. getMeetings returns only rows with enable_ equal to 1, queried by
 * call_time_ descending and then re-sorted with Collections.sort. updateMeetingStatus changes only
 * status_ and duration_.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.VoipMeetingGroupDbHelper;
import com.selnotro.atwork.infrastructure.model.voip.MeetingStatus;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingRecordRepository extends BaseDao {

    private static MeetingRecordRepository INSTANCE = new MeetingRecordRepository();


    public static MeetingRecordRepository getInstance() {
        return INSTANCE;
    }


    /**
     * If the record insert returns -1, this returns false and the members are not written.
     * Otherwise the member insert's result is returned. The two writes are separate, so the record
     * can be saved even when the members fail.
     */
    public boolean saveMeeting(VoipMeetingGroup group) {
        ContentValues values = VoipMeetingGroupDbHelper.toContentValues(group);
        boolean initSuc = -1L != getWritableDb().insertWithOnConflict("meeting_record_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (initSuc) {
            // group.members must not be null, because the loop iterates over it directly.
            for (VoipMeetingMember member : group.members) {
                member.meetingId = group.groupId;
            }
            return MeetingMemberRepository.getInstance().insertMembers(group.members);
        }
        return initSuc;
    }

    /**
     * Returns null when no row matches. If several rows match, the last one read wins.
     */
    public VoipMeetingGroup getMeeting(String meetingId) {
        VoipMeetingGroup group = null;
        Cursor cursor = null;
        try {

            cursor = BaseDao.getReadableDb().rawQuery("select * from meeting_record_ where meeting_id_ = ?", new String[]{meetingId});
            while (cursor.moveToNext()) {
                group = VoipMeetingGroupDbHelper.fromCursor(cursor);
                // Members are loaded by the groupId read from the row, not by the meetingId
                // argument.
                CopyOnWriteArrayList<VoipMeetingMember> members = MeetingMemberRepository.getInstance().getMembers(group.groupId);
                group.members = members;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return group;
    }


    public List<VoipMeetingGroup> getMeetings() {
        List<VoipMeetingGroup> groups = new ArrayList<>();


        Cursor cursor = BaseDao.getWritableDb().rawQuery("select * from meeting_record_ where enable_=1 order by call_time_ DESC", null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    VoipMeetingGroup group = VoipMeetingGroupDbHelper.fromCursor(cursor);
                    CopyOnWriteArrayList<VoipMeetingMember> members = MeetingMemberRepository.getInstance().getMembers(group.groupId);
                    group.members = members;
                    groups.add(group);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The final order comes from VoipMeetingGroup's natural ordering, which replaces the order
        // produced by the SQL query.
        Collections.sort(groups);
        return groups;
    }



    /**
     * The status is stored as its intValue. Returns true only if at least one row was updated.
     */
    public boolean updateMeetingStatus(String meetingId, MeetingStatus status, long duration) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("status_", status.intValue());
        contentValues.put("duration_", duration);
        return BaseDao.getWritableDb().update("meeting_record_", contentValues, "meeting_id_=?", new String[]{meetingId}) > 0;
    }


}
