package com.velbevan.db.service;

import android.content.Context;

import com.velbevan.db.service.dbHelper.BehaviorLogDbHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.db.DatabaseWrapper;

/**
 * Base of the behaviour log services: the log has its own database, apart from the app's data,
 * opened on first use for the application's context and kept open.
 */
public class BaseLogDbService extends BaseDbService {

    static final String LOG_DB_NAME = "behavior_log.db";

    static final int LOG_DB_VERSION = 1;

    private static Context openedFor;

    private static DatabaseWrapper database;

    private static synchronized DatabaseWrapper open() {
        Context context = BaseApplicationLike.baseContext;
        if (null == database || openedFor != context) {
            database = new WorkplusDbHelper(context, LOG_DB_NAME, LOG_DB_VERSION, new BehaviorLogDbHelper()).openWritable(BaseDao.DB_KEY);
            openedFor = context;
        }
        return database;
    }

    public static DatabaseWrapper getWritableDb() {
        return open();
    }

    public static DatabaseWrapper getReadableDb() {
        return open();
    }
}
