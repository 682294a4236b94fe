package com.velbevan.db.service;

import android.content.Context;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.db.ColumnMigrationHelper;
import com.selnotro.db.DatabaseWrapper;

/**
 * The app's database helper: a database file whose schema is the tables of the given helpers,
 * created and upgraded by each of them in turn.
 */
public class WorkplusDbHelper extends ColumnMigrationHelper {

    private final DBHelper[] tables;

    public WorkplusDbHelper(Context context, String name, int version, DBHelper... tables) {
        super(context, name, version);
        this.tables = tables;
    }

    @Override
    public void onCreateSchema(DatabaseWrapper databaseWrapper) {
        for (DBHelper table : tables) {
            table.onCreate(databaseWrapper);
        }
    }

    @Override
    public void onUpgradeSchema(DatabaseWrapper databaseWrapper, int oldVersion, int newVersion) {
        for (DBHelper table : tables) {
            table.onUpgrade(databaseWrapper, oldVersion, newVersion);
        }
    }
}
