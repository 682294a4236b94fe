package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionOwner;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates discussion_, the group chats, and converts Discussion to and from its rows. The whole
 * discussion is kept as JSON in data_; the name, avatar and owner, which the repository updates on
 * their own, stand in their columns and win over the JSON.
 */
public class DiscussionMapper implements DBHelper {

    private final static String CREATE_DISCUSSION = "create table discussion_ ( discussion_id_ text  primary key "
            + ",name_ text "
            + ",avatar_ text "
            + ",owner_ text "
            + ",org_id text "
            + ",data_ text "
            + " ) ";

    public static ContentValues toContentValues(Discussion discussion) {
        Gson gson = new Gson();
        ContentValues values = new ContentValues();
        values.put("discussion_id_", discussion.discussionId);
        values.put("name_", discussion.name);
        values.put("avatar_", discussion.avatar);
        values.put("owner_", null == discussion.owner ? null : gson.toJson(discussion.owner));
        values.put("org_id", discussion.orgCode);
        values.put("data_", gson.toJson(discussion));
        return values;
    }

    public static Discussion fromCursor(Cursor c) {
        Gson gson = new Gson();
        Discussion discussion = gson.fromJson(c.getString(c.getColumnIndex("data_")), Discussion.class);
        discussion.name = c.getString(c.getColumnIndex("name_"));
        discussion.avatar = c.getString(c.getColumnIndex("avatar_"));
        String owner = c.getString(c.getColumnIndex("owner_"));
        discussion.owner = null == owner ? null : gson.fromJson(owner, DiscussionOwner.class);
        return discussion;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_DISCUSSION);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
