/*
 * Room database for the verify_info table, reached through one shared instance that is built
 * lazily under double-checked locking on the class. Callers get the DAO from that instance.
 */
package com.jalvevia.cassdk.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalvevia.cassdk.db.dao.VerifyInfoDao;

public abstract class CasDatabase extends RoomDatabase {
    /**
     * volatile lets the unlocked null check see only a fully built database; the second check
     * inside the lock stops two threads from building two instances.
     */
    public static volatile CasDatabase instance;

    public static CasDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CasDatabase.class) {
                if (instance == null) {
                    // The application context keeps the database from holding on to a passed
                    // Activity. allowMainThreadQueries lets DAO calls run on the UI thread, and
                    // the added callback only forwards to the default behaviour.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            CasDatabase.class, "cas.db")
                            .allowMainThreadQueries()
                            .addCallback(new RoomDatabase.Callback() {
                                @Override
                                public void onCreate(SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                }

                                @Override
                                public void onOpen(SupportSQLiteDatabase db) {
                                    super.onOpen(db);
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }
    public abstract VerifyInfoDao getVerifyInfoDao();
}
