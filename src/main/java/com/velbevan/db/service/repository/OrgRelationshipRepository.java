/*
 * Manages org_relationship_, which links a user id to an org code under a numeric type. The
 * readers use types 0 and 1, and the deletes take -1 to mean any type. replaceRelationships runs
 * deleteByUserId and then saveRelationship for each entry inside one transaction, so the old set
 * and the new set are swapped together. Readers return the org codes for one user, a map from org
 * code to user for type 1, or a count of the user's type-0 rows.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.OrgRelationshipDbHelper;
import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrgRelationshipRepository extends BaseDao {

    private static OrgRelationshipRepository sInstance = new OrgRelationshipRepository();

    private OrgRelationshipRepository() {

    }

    public static OrgRelationshipRepository getInstance() {
        return sInstance;
    }

    /**
     * Any exception is logged, and false is returned without marking the transaction successful.
     * The delete covers only the rows of userId with the given type, while the new relationships
     * are inserted as given. Passing -1 clears every type for the user first.
     */
    public boolean replaceRelationships(String userId, int type, List<OrgRelationship> relationships) {

        DatabaseWrapper database = getWritableDatabase();

        try {
            database.beginTransaction();

            deleteByUserId(userId, type);

            for (OrgRelationship relationship : relationships) {
                saveRelationship(relationship);
            }

            database.setTransactionSuccessful();
            return true;

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            database.endTransaction();
        }

        return false;
    }

    /**
     * Same transaction and error handling as replaceRelationships, but nothing is deleted first.
     * Existing rows stay unless an insert replaces them on conflict.
     */
    public boolean saveRelationships(List<OrgRelationship> relationships) {

        DatabaseWrapper database = getWritableDatabase();

        try {
            database.beginTransaction();


            for (OrgRelationship relationship : relationships) {
                saveRelationship(relationship);
            }

            database.setTransactionSuccessful();

            return true;

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            database.endTransaction();

        }

        return false;
    }

    public boolean saveRelationship(OrgRelationship relationship) {

        // -1 from the insert means failure, and the batch callers ignore this result.
        return -1 != getWritableDatabase().insertWithOnConflict("org_relationship_", null, OrgRelationshipDbHelper.getContentValues(relationship), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Each type-1 row maps its org code to its user id, and if several rows share an org code, the
     * last one read wins. An org code with no row is simply absent from the map.
     */
    public HashMap<String, String> getRelationshipMap(List<String> orgCodes) {
        HashMap<String, String> map = new HashMap<>();
        String sql = "select * from org_relationship_ where org_code_ in (" + TableHelper.joinQuoted(orgCodes)
                + ") and type_=1";

        DatabaseWrapper database = getWritableDatabase();

        Cursor cursor = null;

        try{

            cursor = database.rawQuery(sql, new String[]{});
            while (cursor != null && cursor.moveToNext()) {
                OrgRelationship relationship = OrgRelationshipDbHelper.fromCursor(cursor);
                map.put(relationship.orgCode, relationship.userId);
            }

        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return map;
    }

    public List<String> getTypeOneOrgCodes(String userId) {
        List<String> relationships = new ArrayList<>();
        String sql = "select * from org_relationship_ where user_id_=? and type_=1";

        DatabaseWrapper database = getWritableDatabase();

        Cursor cursor = null;

        try{

            // Returns an empty list when the cursor is null or no type-1 rows exist.
            cursor = database.rawQuery(sql, new String[]{userId});
            while (cursor != null && cursor.moveToNext()) {
                OrgRelationship relationship = OrgRelationshipDbHelper.fromCursor(cursor);
                relationships.add(relationship.orgCode);
            }

        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return relationships;
    }

    public List<String> getTypeZeroOrgCodes(String userId) {
        List<String> relationships = new ArrayList<>();
        // An empty or null user id returns an empty list without querying.
        if(TextUtils.isEmpty(userId)) {
            return relationships;
        }

        String sql = "select * from org_relationship_ where user_id_=? and type_=0";

        DatabaseWrapper database = getWritableDatabase();

        Cursor cursor = null;

        try{

            cursor = database.rawQuery(sql, new String[]{userId});
            if(cursor != null) {
                while (cursor.moveToNext()) {
                    OrgRelationship relationship = OrgRelationshipDbHelper.fromCursor(cursor);
                    relationships.add(relationship.orgCode);
                }
            }

        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return relationships;
    }

    public int countByUserId(String userId) {

        int count = 0;
        DatabaseWrapper database = getReadableDatabase();
        Cursor cursor = null;

        try {

            // Counts only type-0 rows for the user, with the type bound as the text "0".
            String sql = "select count(*) as count from org_relationship_ where user_id_ = ? and type_ = ?";
            cursor = database.rawQuery(sql, new String[]{userId, String.valueOf(0)});

            // Stays 0 if the cursor has no row.
            if (cursor.moveToNext()) {

                count = cursor.getInt(cursor.getColumnIndex("count"));
            }


        } finally {

            if (cursor != null) {

                cursor.close();
            }
        }

        return count;


    }

    // a type of -1 deletes the relationships of every type
    public boolean deleteByUserId(String userId, int type) {

        int row = 0;

        DatabaseWrapper databaseWrapper = getWritableDatabase();

        if(-1 == type) {
            row = databaseWrapper.delete("org_relationship_", "user_id_ = ?", new String[]{userId});

        } else {
            row = databaseWrapper.delete("org_relationship_", "user_id_ = ? and type_ = ?", new String[]{userId, String.valueOf(type)});
        }

        // True only when at least one row was deleted.
        return row != 0;
    }

    /**
     * Same -1 rule as deleteByUserId, further limited to the given org codes. Returns true only
     * when at least one row was removed. For example, userId u with type 1 and codes [x] removes
     * only the type-1 row of u for x.
     */
    public boolean deleteByUserIdAndOrgCodes(String userId, int type, List<String> orgCodes) {

        int row = 0;

        DatabaseWrapper databaseWrapper = getWritableDatabase();

        if(-1 == type) {
            row = databaseWrapper.delete("org_relationship_", "user_id_ = ? and org_code_ in (" + TableHelper.joinQuoted(orgCodes) + ")", new String[]{userId});

        } else {
            row = databaseWrapper.delete("org_relationship_", "user_id_ = ? and type_ = ? and org_code_ in (" + TableHelper.joinQuoted(orgCodes) + ")", new String[]{userId, String.valueOf(type)});
        }



        return row != 0;

    }

}
