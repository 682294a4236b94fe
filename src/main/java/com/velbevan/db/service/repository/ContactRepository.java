/*
 * Stores and reads rows of the relationship_ table through one shared repository instance, and
 * turns each row into a Relationship through RelationshipDbHelper. Writes go through
 * insertWithOnConflict with replace, and the batch version runs inside one transaction. Reads
 * share queryRelationships, which maps every cursor row and then closes the cursor. Rows are told
 * apart by a numeric type held as text: the contact methods write and delete type 2, and the
 * type-1 helpers only read.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.RelationshipDbHelper;
import com.selnotro.atwork.infrastructure.model.Relationship;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ContactRepository extends BaseDao {

    /**
     * Created eagerly when the class loads, and the private constructor leaves getInstance as the
     * only way to reach it.
     */
    private static ContactRepository sInstance = new ContactRepository();

    private ContactRepository() {

    }

    public static ContactRepository getInstance() {
        return sInstance;
    }

    /**
     * Returns an empty list, never null, when the cursor is null or has no rows. Rows keep the
     * order the query returns them in.
     */
    private List<Relationship> queryRelationships(String sql, String[] args) {
        List<Relationship> list = new ArrayList<Relationship>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);

        if (cursor != null) {

            while (cursor.moveToNext()) {
                Relationship relationship = RelationshipDbHelper.fromCursor(cursor);
                list.add(relationship);
            }

            cursor.close();

        }

        return list;
    }

    /**
     * A contact is a type-2 relationship, the same type deleteContact removes. The result is
     * whatever saveRelationship returns.
     */
    public boolean addContact(String userId) {
        Relationship relationship = new Relationship();
        relationship.userId = userId;
        relationship.type = 2;

        return saveRelationship(relationship);
    }

    /**
     * Entries with an empty or null user id are skipped rather than failing the batch. The method
     * returns true once the transaction ends without an exception, whatever each insert returned.
     * If an exception is thrown, the transaction is not marked successful before endTransaction,
     * and the exception propagates to the caller.
     */
    public boolean saveRelationships(List<Relationship> relationships) {

        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {

        for(Relationship relationship : relationships) {
            if(TextUtils.isEmpty(relationship.userId)) {
                continue;
            }
            getWritableDatabase().insertWithOnConflict("relationship_", "user_id_", RelationshipDbHelper.getContentValues(relationship), SQLiteDatabase.CONFLICT_REPLACE);

        }

        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return true;
    }

    public boolean saveRelationship(Relationship relationship) {
        // insertWithOnConflict yields -1 on failure, so false means the row was not written.
        return getWritableDatabase().insertWithOnConflict("relationship_", null, RelationshipDbHelper.getContentValues(relationship), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public int countRelationshipsOfType1() {
        int count = 0;
        DatabaseWrapper database = getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select count(*) as count from relationship_ where type_ = ?";
            cursor = database.rawQuery(sql, new String[]{String.valueOf(1)});
            // Only the single aggregate row is read, and the count stays 0 if the cursor has no
            // row.
            if(cursor.moveToNext()){
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public List<Relationship> getRelationshipsOfType1() {
        return queryRelationships("select * from relationship_ where type_ = ?", new String[]{String.valueOf(1)});
    }

    /**
     * type is passed as text and compared with type_; for example, getRelationship(id, "2") looks
     * up a contact. Only the first matching row is returned, and null is returned when none match.
     */
    public Relationship getRelationship(String userId, String type) {
        List<Relationship> relationships = queryRelationships("select * from relationship_ where user_id_ = ? and type_ = ?", new String[]{userId, type});
        if(CollectionUtil.isEmpty(relationships)) {
            return null;
        }
        return relationships.get(0);
    }

    public List<Relationship> getRelationshipsOfType2() {
        return queryRelationships("select * from relationship_ where type_ = ?", new String[]{String.valueOf(2)});
    }

    public boolean deleteContact (String userId) {
        return deleteRelationship(userId, String.valueOf(2));
    }

    /**
     * Returns true only when at least one row was removed, so deleting a pair that is not stored
     * gives false.
     */
    public boolean deleteRelationship (String userId, String type) {

        int row = getWritableDatabase().delete("relationship_", "user_id_ = ? and type_ = ?", new String[]{userId, type});

        return row != 0;
    }

    public boolean deleteRelationshipsOfType(String type) {
        int row = getWritableDatabase().delete("relationship_", "type_ = ?", new String[]{type});
        return row != 0;
    }
}
