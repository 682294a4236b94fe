/*
 * Stores discussion members in discussion_member_ through one eagerly created shared instance, and
 * lets callers read, bulk-insert or delete them by discussion id.
 * DiscussionRepository.saveDiscussion drives the usual write path: it deletes a discussion's
 * members, then calls saveMembers with the new list.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.DiscussionMemberMapper;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class DiscussionMemberRepository extends BaseDao {
    private static DiscussionMemberRepository instance = new DiscussionMemberRepository();

    private DiscussionMemberRepository() {
    }

    public static DiscussionMemberRepository getInstance() {
        return instance;
    }



    /**
     * Inserts run in one transaction and replace rows that clash on a unique key. Any exception
     * rolls them all back and returns false, while an empty list commits nothing and returns true.
     */
    public boolean saveMembers(List<DiscussionMember> members){
        boolean result = true;
        DatabaseWrapper database = getWriteDatabase();
        try {
            database.beginTransaction();
            for (DiscussionMember dm : members){
                getWriteDatabase().insertWithOnConflict("discussion_member_", null, DiscussionMemberMapper.toContentValues(dm), SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }finally{
            database.endTransaction();
        }
        return result;
    }

    public List<DiscussionMember> getMembers(String discussionId){
        List<DiscussionMember> members = new ArrayList<>();
        String sql = "select * from discussion_member_ where discussion_id_ = ?";
        // Yields an empty list when the discussion has no stored members.
        Cursor cursor = getWriteDatabase().rawQuery(sql, new String[]{discussionId});
        try {
            if(null != cursor){
                while (cursor.moveToNext()){
                    DiscussionMember dm = DiscussionMemberMapper.fromCursor(cursor);
                    members.add(dm);
                }
            }
        }finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return members;
    }

    public boolean deleteByDiscussionId(String discussionId){
        // Returns true only when at least one row was removed, so a discussion with no stored
        // members gives false without any error.
        return 0 != getWriteDatabase().delete("discussion_member_", "discussion_id_ = ?", new String[]{discussionId});
    }

    public boolean deleteMember(String discussionId, String userId ) {
        // Gives the same count-based result as deleteByDiscussionId, for a single member.
        return 0 != getWriteDatabase().delete("discussion_member_", "discussion_id_ = ? and user_id_ = ?", new String[]{discussionId, userId});
    }
}
