/*
 * Adapter that exposes a SQLCipher SQLiteDatabase through SQLiteDatabaseStrategy; each interface
 * method forwards unchanged to the database field. compileStatement also wraps its result in
 * StatementWrapper. loadLibraries must run before any database is opened, because SQLCipher has to
 * load its native libraries first. Transactions follow the usual order: beginTransaction, then
 * setTransactionSuccessful on success, then endTransaction in a finally block, as
 * TableHelper.clearTable does.
 */
package com.selnotro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class DatabaseWrapper implements SQLiteDatabaseStrategy {

    /**
     * Public and not final, so callers can reach the underlying database directly or replace it.
     */
    public SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase db) {
        database = db;

    }

    public static void loadLibraries(Context context) {
        // SQLCipher requires this before any database is opened.
        SQLiteDatabase.loadLibs(context);
    }




    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void close() {
        database.close();
    }

    @Override
    public StatementWrapper compileStatement(String sql) {
        SQLiteStatement sqliteStatement = database.compileStatement(sql);

        return new StatementWrapper(sqliteStatement);
    }


    @Override
    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called since beginTransaction; otherwise
        // the work is rolled back.
        database.endTransaction();
    }
    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public int getVersion() {
        return database.getVersion();
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 on error.
        return database.insert(table, nullColumnHack, values);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    /**
     * selectionArgs 为占位符内容
     */
    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /**
     * selectionArgs 为占位符内容
     */
    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues values) {
        // Inserts the row, or replaces the existing row that conflicts on a unique key.
        return database.replace(table, nullColumnHack, values);
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void setVersion(int version) {
        database.setVersion(version);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns the number of rows changed.
        return database.update(table, values, whereClause, whereArgs);
    }

    @Override
    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return database.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        // bindArgs fill the ? placeholders in order.
        database.execSQL(sql, bindArgs);
    }


}
