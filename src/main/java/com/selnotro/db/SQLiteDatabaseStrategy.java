package com.selnotro.db;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Database operations shaped like the SQLiteDatabase API, so a wrapper can forward each call
 * unchanged. Transactions go begin, setTransactionSuccessful, end; ending without the success mark
 * rolls back.
 */
public interface SQLiteDatabaseStrategy {
    
    void beginTransaction();
    
    void close();
    
    StatementWrapper compileStatement(String str);
    
    int delete(String str, String str2, String[] strArr);
    
    void endTransaction();
    
    void execSQL(String str);
    
    void execSQL(String str, Object[] objArr);
    
    int getVersion();
    
    long insert(String str, String str2, ContentValues contentValues);
    
    long insertWithOnConflict(String str, String str2, ContentValues contentValues, int i);
    
    Cursor query(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5);
    
    Cursor rawQuery(String str, String[] strArr);
    
    long replace(String str, String str2, ContentValues contentValues);
    
    void setTransactionSuccessful();
    
    void setVersion(int i);
    
    int update(String str, ContentValues contentValues, String str2, String[] strArr);
    
    int updateWithOnConflict(String str, ContentValues contentValues, String str2, String[] strArr, int i);
}
