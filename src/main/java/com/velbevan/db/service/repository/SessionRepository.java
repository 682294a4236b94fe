/*
 * Reads and writes chat sessions in session_. SessionDbHelper builds each row, and the data_
 * column holds the session as JSON, which queryAllSessions turns back into Session objects with
 * Gson. Writes replace the stored row on a key conflict, so saving an existing session overwrites
 * it.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.SessionDbHelper;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat sessions in session_.
 */
public class SessionRepository extends BaseDao {

    private static final SessionRepository INSTANCE = new SessionRepository();

    public static SessionRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Writes all sessions in one transaction, each replacing the stored row of its identifier. Any
     * exception rolls the whole batch back and returns false.
     */
    public boolean batchUpdateSessions(List<Session> sessions) {
        DatabaseWrapper database = getWritableDatabase();
        try {
            database.beginTransaction();
            for (Session session : sessions) {
                database.insertWithOnConflict("session_", null, SessionDbHelper.getContentValues(session), SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits after
            // setTransactionSuccessful. When an insert throws, success is never marked, and the
            // batch rolls back before false is returned.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return false;
    }

    /** Writes one session, replacing the stored row of its identifier. */
    public boolean saveSession(Session session) {
        return -1 != getWritableDatabase().insertWithOnConflict("session_", null, SessionDbHelper.getContentValues(session), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Session> queryAllSessions() {
        List<Session> sessions = new ArrayList<>();
        // No order is requested, so sessions come back in whatever order SQLite yields; an empty
        // table gives an empty list.
        Cursor cursor = getReadableDatabase().rawQuery("select data_ from session_", new String[0]);
        try {
            while (cursor.moveToNext()) {
                sessions.add(new Gson().fromJson(cursor.getString(0), Session.class));
            }
        } finally {
            cursor.close();
        }
        return sessions;
    }

    public boolean deleteSession(String identifier) {
        // True when at least one row had that identifier; an unknown identifier gives false.
        return 0 < getWritableDatabase().delete("session_", "identifier_ = ?", new String[]{identifier});
    }
}
