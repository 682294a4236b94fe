/*
 * Converts MessageTags to a row of message_tags_ and back, and creates the table in onCreate. The
 * four id fields are copied into key columns, while fromCursor rebuilds the tag from data_ alone.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.db.DatabaseWrapper;
import com.w6s.module.MessageTags;

/**
 * Creates message_tags_, the message tags of each app; the whole tag is kept as JSON in data_.
 */
public class MessageTagsDbHelper implements DBHelper {

    /**
     * The key spans tag, app, domain and organization, so the same tag id under another app,
     * domain or organization is a separate row.
     */
    private final static String CREATE_MESSAGE_TAGS = "create table message_tags_ ( tag_id_ text "
            + ",app_id_ text "
            + ",domain_id_ text "
            + ",org_id_ text "
            + ",data_ text "
            + ",primary key (tag_id_, app_id_, domain_id_, org_id_) "
            + " ) ";

    public static ContentValues getContentValues(MessageTags messageTags) {
        ContentValues values = new ContentValues();
        values.put("tag_id_", messageTags.tagId);
        values.put("app_id_", messageTags.appId);
        values.put("domain_id_", messageTags.domainId);
        values.put("org_id_", messageTags.orgId);
        // data_ carries all fields, the key ones included, so fromCursor needs no other column.
        values.put("data_", new Gson().toJson(messageTags));
        return values;
    }

    public static MessageTags fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), MessageTags.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_MESSAGE_TAGS);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
