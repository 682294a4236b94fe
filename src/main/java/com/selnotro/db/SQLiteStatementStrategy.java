package com.selnotro.db;

/**
 * Compiled-statement operations shaped like the SQLiteStatement API, so a wrapper can forward
 * each call unchanged.
 */
public interface SQLiteStatementStrategy {

    void bindString(int index, String str);

    void clearBindings();

    void close();

    void execute();
}
