/*
 * Adds columns during schema upgrades and tolerates a column that already exists.
 */
package com.selnotro.db;

import android.content.Context;

public abstract class ColumnMigrationHelper extends DatabaseOpenHelper {
    public ColumnMigrationHelper(Context context, String name, int newVersion) {
        super(context, name, null, newVersion);
    }

    public static void addColumn(DatabaseWrapper database, String tableName, String columnName, String dataType) {
        try {
            database.execSQL(String.format("alter table %s add column %s %s", tableName, columnName, dataType));
        } catch (Exception e) {
            e.printStackTrace();
            // Only an error whose message contains "duplicate column name" is swallowed, so
            // rerunning a migration does no harm; any other failure is rethrown.
            if (!e.getLocalizedMessage().contains("duplicate column name")) {
                throw e;
            }
        }
    }
}
