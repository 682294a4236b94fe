/*
 * Persists discussions in the discussion_ table and keeps DiscussionCache in step on the main
 * write path. saveDiscussion writes the discussion row, swaps its member rows through
 * DiscussionMemberRepository, then puts the discussion in the cache; saveDiscussions runs it for a
 * list inside one transaction. getDiscussionWithMembers attaches the stored member list to a
 * discussion read from the table. Of the field updates, only updateOwner touches the cache;
 * updateAvatar and updateName change only the database.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.cache.DiscussionCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.DiscussionMapper;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionOwner;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscussionRepository extends BaseDao {
    private static DiscussionRepository instance = new DiscussionRepository();

    private DiscussionRepository() {
    }

    public static DiscussionRepository getInstance() {
        return instance;
    }


    /**
     * An exception from any saveDiscussion call rolls back the batch and returns false; an empty
     * list returns true.
     */
    public boolean saveDiscussions(List<Discussion> discussions) {
        boolean result = true;

        DatabaseWrapper database = getWriteDatabase();
        try {
            database.beginTransaction();
            for (Discussion d : discussions) {
                saveDiscussion(d);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            database.endTransaction();
        }

        return result;
    }

    public boolean saveDiscussion(Discussion discussion) {
        boolean result = false;

        long insertResult = getWriteDatabase().insertWithOnConflict("discussion_", null, DiscussionMapper.toContentValues(discussion), SQLiteDatabase.CONFLICT_REPLACE);
        if (-1 != insertResult) {
            result = true;
        }

        // Member rows and the cache are touched only after the discussion row has been stored.
        if (result) {
            if (!CollectionUtil.isEmpty(discussion.members)) {
                // Each member is stamped with the discussion id before saving, so getMembers can
                // find its row again.
                for (DiscussionMember dm : discussion.members) {
                    dm.discussionId = discussion.discussionId;
                }
            }

            // Deleting first makes members dropped from the new list disappear, which
            // replace-on-conflict inserts alone would not do. A null or empty member list leaves
            // the discussion with no stored members, and the result of saveMembers is not checked.
            DiscussionMemberRepository.getInstance().deleteByDiscussionId(discussion.discussionId);
            if (!CollectionUtil.isEmpty(discussion.members)) {
                DiscussionMemberRepository.getInstance().saveMembers(discussion.members);
            }
            DiscussionCache.getInstance().putDiscussion(discussion.discussionId, discussion);
        }

        return result;
    }

    public boolean insertDiscussion(Discussion discussion) {
        // Writes only the discussion row. Unlike saveDiscussion, it leaves member rows and
        // DiscussionCache untouched.
        long insertResult = getWriteDatabase().insertWithOnConflict("discussion_", null, DiscussionMapper.toContentValues(discussion), SQLiteDatabase.CONFLICT_REPLACE);
        if (-1 != insertResult) {
            return true;
        }

        return false;
    }

    public List<Discussion> getAllDiscussions() {
        List<Discussion> discussions = new ArrayList<>();

        String sql = "select * from discussion_";
        Cursor cursor = getWriteDatabase().rawQuery(sql, null);
        try {
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    discussions.add(DiscussionMapper.fromCursor(cursor));
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // The order comes from Discussion's own compareTo, not from the query.
        Collections.sort(discussions);

        return discussions;
    }


    public Discussion getDiscussion(String discussionId) {
        Discussion discussion = null;

        String sql = "select * from discussion_ where discussion_id_ = ?";
        Cursor cursor = getWriteDatabase().rawQuery(sql, new String[]{discussionId});

        try {
            if (null != cursor) {
                // Only the first matching row is mapped; null means no row.
                if (cursor.moveToNext()) {
                    discussion = DiscussionMapper.fromCursor(cursor);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return discussion;
    }

    public int getCount() {
        int couter = 0;
        String sql = "select count(*) as count from discussion_";

        Cursor cursor = null;

        try {
            cursor = getReadDatabase().rawQuery(sql, new String[]{});
            if (cursor.moveToNext()) {
                // Reads the value through the count alias set in the query; an empty table gives
                // 0.
                couter = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return couter;
    }

    public Discussion getDiscussionWithMembers(String discussionId) {
        Discussion discussion = getDiscussion(discussionId);
        if (discussion != null) {
            // Wrapping the members in a CopyOnWriteArrayList lets other threads iterate the list
            // while it changes without a ConcurrentModificationException. A missing discussion
            // returns null without querying members.
            discussion.members = new CopyOnWriteArrayList<>(DiscussionMemberRepository.getInstance().getMembers(discussionId));
        }

        return discussion;
    }


    public List<Discussion> getDiscussionsByOrg(String orgId ) {
        List<Discussion> discussions = new ArrayList<>();

        String sql = "select * from discussion_ where org_id = ?";
        Cursor cursor = getWriteDatabase().rawQuery(sql, new String[]{orgId});

        try {
            while (cursor != null && cursor.moveToNext()) {
                discussions.add(DiscussionMapper.fromCursor(cursor));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return discussions;
    }

    public boolean hasTable() {
        return tableExists("discussion_");
    }

    public boolean deleteDiscussion(String discussionId) {
        // Removes only the discussion_ row; member rows and the cache entry stay. True means at
        // least one row was deleted.
        return 0 != getWriteDatabase().delete("discussion_", "discussion_id_=?", new String[]{discussionId});
    }

    public boolean deleteAllDiscussions() {
        // Returns true whatever the number of deleted rows.
        getWriteDatabase().delete("discussion_", null, null);
        return true;
    }

    public List<Discussion> searchDiscussions(String keyword){
        List<Discussion> discussions = new ArrayList<>();
        String sql = "select * from discussion_ where name_ like ?";

        Cursor cursor = null;
        try {
            // The keyword is wrapped as a substring pattern, so "proj" becomes "%proj%". Any % or
            // _ inside the keyword acts as a LIKE wildcard, and a null keyword turns into the text
            // "%null%".
            cursor = getReadDatabase().rawQuery(sql, new String[]{"%" + keyword + "%"});
            while (cursor.moveToNext()){
                discussions.add(DiscussionMapper.fromCursor(cursor));
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return discussions;

    }

    public boolean updateAvatar(String discussionId, String avatar ){
        String sql = "update discussion_ set avatar_ = ? where discussion_id_ = ?";

        // Returns true even when no discussion has this id.
        getWriteDatabase().execSQL(sql, new String[]{avatar, discussionId});
        return true;
    }

    public boolean updateName(String discussionId, String name) {
        String sql = "update discussion_ set name_ = ? where discussion_id_ = ?";

        getWriteDatabase().execSQL(sql, new String[]{name, discussionId});
        return true;
    }

    public boolean updateOwner(String discussionId, DiscussionOwner owner) {
        String ownerStr = null;
        if (null != owner) {
            // A null owner stores a null owner_ column, which clears it.
            ownerStr = JsonUtil.toJson(owner);
        }
        String sql = "update discussion_ set owner_ = ? where discussion_id_ = ?";

        getWriteDatabase().execSQL(sql, new String[]{ownerStr, discussionId});


        // The cached copy, if any, gets the same owner object, so later cache reads match the
        // stored row.
        Discussion cachedDiscussion = DiscussionCache.getInstance().getDiscussion(discussionId);
        if (cachedDiscussion != null) {
            cachedDiscussion.owner = owner;
        }

        return true;
    }
}
