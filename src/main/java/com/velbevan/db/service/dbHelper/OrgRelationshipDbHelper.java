/*
 * Converts OrgRelationship to a row of org_relationship_ and back, field by field with no JSON
 * copy, and creates the table in onCreate. fromCursor starts from a new object and sets only these
 * four fields, so only they survive a round trip.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates org_relationship_: which user stands in which organization, and how (type_), once for
 * each of them.
 */
public class OrgRelationshipDbHelper implements DBHelper {

    /**
     * type_ is part of the key, so the same user and organization can hold several rows, one per
     * type.
     */
    private final static String CREATE_ORG_RELATIONSHIP = "create table org_relationship_ ( user_id_ text "
            + ",org_code_ text "
            + ",type_ integer "
            + ",time_ integer "
            + ",primary key (user_id_, org_code_, type_) "
            + " ) ";

    public static ContentValues getContentValues(OrgRelationship relationship) {
        ContentValues values = new ContentValues();
        values.put("user_id_", relationship.userId);
        values.put("org_code_", relationship.orgCode);
        values.put("type_", relationship.type);
        values.put("time_", relationship.time);
        return values;
    }

    public static OrgRelationship fromCursor(Cursor c) {
        OrgRelationship relationship = new OrgRelationship();
        relationship.userId = c.getString(c.getColumnIndex("user_id_"));
        relationship.orgCode = c.getString(c.getColumnIndex("org_code_"));
        // type_ is read as an int and time_ as a long, matching the integer columns written from
        // them.
        relationship.type = c.getInt(c.getColumnIndex("type_"));
        relationship.time = c.getLong(c.getColumnIndex("time_"));
        return relationship;
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_ORG_RELATIONSHIP);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
