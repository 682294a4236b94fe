/*
 * Wraps a compiled SQLCipher statement behind SQLiteStatementStrategy and forwards each call to
 * the statement field. A statement can be cleared, rebound and executed again, and must be closed
 * when done; bindString indexes start at 1.
 */
package com.selnotro.db;

import net.sqlcipher.database.SQLiteStatement;

public class StatementWrapper implements SQLiteStatementStrategy {

    public SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        this.statement = statement;

    }


    @Override
    public void bindString(int index, String str) {
        statement.bindString(index, str);

    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();

    }

    @Override
    public void execute() {
        statement.execute();

    }
}
