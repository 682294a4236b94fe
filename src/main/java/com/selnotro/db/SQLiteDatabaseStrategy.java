/*
 * Contract for the database operations the db package uses, mirroring SQLiteDatabase signatures so
 * DatabaseWrapper can forward each one directly. Code that depends on it uses only Android types,
 * plus the package's own StatementWrapper returned by compileStatement.
 */
package com.selnotro.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface SQLiteDatabaseStrategy {
    
    /**
     * Must be paired with endTransaction, with setTransactionSuccessful called in between for the
     * work to be kept.
     */
    void beginTransaction();
    
    void close();
    
    StatementWrapper compileStatement(String sql);
    
    int delete(String table, String whereClause, String[] whereArgs);
    
    void endTransaction();
    
    void execSQL(String sql);
    
    void execSQL(String sql, Object[] bindArgs);
    
    int getVersion();
    
    long insert(String table, String nullColumnHack, ContentValues values);
    
    long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm);
    
    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);
    
    Cursor rawQuery(String sql, String[] selectionArgs);
    
    long replace(String table, String nullColumnHack, ContentValues values);
    
    void setTransactionSuccessful();
    
    void setVersion(int version);
    
    int update(String table, ContentValues values, String whereClause, String[] whereArgs);
    
    int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm);
}
