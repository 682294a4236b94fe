/*
 * Shared SQL helpers for table classes. Static builders produce qualified column names and quoted
 * list text. Clearing and existence checks run on the databases that subclasses supply through
 * getReadDatabase and getWriteDatabase.
 */
package com.selnotro.db;

import android.database.Cursor;

import com.selnotro.db.util.StringListUtil;

import java.util.List;

public abstract class TableHelper {
    public static String qualifiedName(String tableName, String fieldName) {
        return tableName + "." + fieldName;
    }

    public static String toQuotedList(String idList) {
        // Splits idList with StringListUtil.split, then quotes and joins the pieces.
        return joinQuoted(StringListUtil.split(idList));
    }

    /**
     * Example: [a, b, c] gives 'a','b','c', ready for an IN (...) clause; an empty list gives an
     * empty string.
     */
    public static String joinQuoted(List<String> excludeRoomIdList) {
        StringBuilder excludeRoomIdArrays = new StringBuilder();
        for (int i = 0; i < excludeRoomIdList.size(); i++) {
            // Only the last item has no trailing comma.
            if (i == excludeRoomIdList.size() - 1) {
                excludeRoomIdArrays.append("'");
                excludeRoomIdArrays.append(excludeRoomIdList.get(i));
                excludeRoomIdArrays.append("'");
            } else {
                excludeRoomIdArrays.append("'");
                excludeRoomIdArrays.append(excludeRoomIdList.get(i));
                excludeRoomIdArrays.append("',");
            }
        }

        return excludeRoomIdArrays.toString();
    }

    public abstract DatabaseWrapper getReadDatabase();

    public abstract DatabaseWrapper getWriteDatabase();

    /**
     * Deletes every row inside a transaction and keeps the table itself. It never returns false: a
     * failure propagates as an exception after endTransaction rolls back.
     */
    public boolean clearTable(String tableName) {
        DatabaseWrapper writableDatabase = getWriteDatabase();
        try {
            writableDatabase.beginTransaction();
            String sqlStr = "delete from " + tableName;
            writableDatabase.execSQL(sqlStr);
            writableDatabase.setTransactionSuccessful();
            return true;
        } finally {
            writableDatabase.endTransaction();
        }
    }

    public boolean tableExists(String tableName) {
        Cursor cursor = null;
        try {
            // Matches the name against sqlite_master with a bound parameter and returns true when
            // any row is found. The cursor is closed in finally even if the query throws.
            cursor = getReadDatabase().rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[]{tableName});
            return cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
