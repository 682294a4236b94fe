package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

/**
 * One table of a database: creates it and brings it up to date. The database's open helper calls
 * every table's helper in turn.
 */
public interface DBHelper {

    void onCreate(DatabaseWrapper db);

    void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion);
}
