/*
 * Converts a DiscussionMember to a row of discussion_member_ and back, and creates that table in
 * onCreate. toContentValues copies the two key fields into their own columns and the whole object
 * into data_. fromCursor reads only data_, so the key columns serve lookups and the JSON is what
 * rebuilds the member.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates discussion_member_, the members of each group chat, once per chat and user; the whole
 * member is kept as JSON in data_.
 */
public class DiscussionMemberMapper implements DBHelper {

    /**
     * The key pairs the chat with the user, so one user has a row in each chat he is in, and the
     * same pair written again meets the existing row.
     */
    private final static String CREATE_DISCUSSION_MEMBER = "create table discussion_member_ ( discussion_id_ text "
            + ",user_id_ text "
            + ",data_ text "
            + ",primary key (discussion_id_, user_id_) "
            + " ) ";

    public static ContentValues toContentValues(DiscussionMember member) {
        ContentValues values = new ContentValues();
        values.put("discussion_id_", member.discussionId);
        values.put("user_id_", member.userId);
        values.put("data_", new Gson().toJson(member));
        return values;
    }

    public static DiscussionMember fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), DiscussionMember.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_DISCUSSION_MEMBER);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
