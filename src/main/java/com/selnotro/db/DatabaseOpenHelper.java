/*
 * Adapts SQLCipher's SQLiteOpenHelper so subclasses work only with DatabaseWrapper. The open
 * methods take the encryption key and wrap the result. The create and upgrade callbacks wrap the
 * database SQLCipher supplies before passing it to onCreateSchema or onUpgradeSchema.
 */
package com.selnotro.db;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {
    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseWrapper openReadable(String key) {
        // Each call returns a new wrapper around the database SQLCipher opens with this key.
        return new DatabaseWrapper(super.getReadableDatabase(key));
    }

    public DatabaseWrapper openWritable(String key) {
        return new DatabaseWrapper(super.getWritableDatabase(key));
    }

    public abstract void onCreateSchema(DatabaseWrapper databaseWrapper);

    public abstract void onUpgradeSchema(DatabaseWrapper databaseWrapper, int oldVersion, int newVersion);

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        onCreateSchema(wrapper);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        onUpgradeSchema(wrapper, oldVersion, newVersion);
    }
}
