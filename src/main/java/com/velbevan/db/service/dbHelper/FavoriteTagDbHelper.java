/*
 * Creates the favorite_tag_ table and converts between its tag_name_ column and FavoriteTag
 * objects. Only tag_name_ is read or written, and upgrades from versions below 22 also create the
 * table.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.DatabaseWrapper;
import com.w6s.model.favorite.FavoriteTag;

public class FavoriteTagDbHelper implements DBHelper {

    /**
     * There is no key or unique constraint, so the same tag name can be stored more than once.
     */
    private final static String CREATE_FAVORITE_TAG = "create table favorite_tag_ ( tag_name_ text "
            + ",extension1_ text "
            + ",extension2_ text "
            + " ) " ;



    /**
     * The cursor is used without a null check. Returns null when the result has no tag_name_
     * column.
     */
    public static FavoriteTag fromCursor(Cursor c){

        String tagName = "";
        final int tagNameIdx = c.getColumnIndex("tag_name_");
        if (tagNameIdx != -1) {
            tagName = c.getString(tagNameIdx);
            return new FavoriteTag(tagName);
        }
        return null;
    }

    public static ContentValues toContentValues(String tagName) {
        ContentValues values = new ContentValues();

        values.put("tag_name_", tagName);
        return values;
    }


    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_FAVORITE_TAG);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        if (oldVersion < 22) {
            try {
                db.execSQL(CREATE_FAVORITE_TAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
