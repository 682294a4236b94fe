/*
 * Stores VerifyInfoEntity records in the verify_info table of a Room database and reads them back.
 * The constructor builds three entity adapters (insert, delete, update) and two reusable delete
 * statements, all tied to the one database held in __db. Each write method runs its statement
 * inside its own transaction and commits only if setTransactionSuccessful is reached. Each read
 * method fills a pooled query, turns every cursor row into a new entity column by column, then
 * closes the cursor and returns the query to its pool. Writes bind the fourteen columns by
 * position, while reads look them up by column name.
 */
package com.jalvevia.cassdk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvevia.cassdk.db.dao.VerifyInfoDao;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements VerifyInfoDao with plain SQL. Every public method is synchronous and blocks the
 * calling thread until the database work is done.
 */
public final class VerifyInfoDaoImpl implements VerifyInfoDao {
  /**
   * The one database that every adapter and statement below is built on. It also supplies the
   * transactions each method opens.
   */
  public final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and binds a whole entity to it. Only insert uses it.
   */
  public final EntityInsertionAdapter<VerifyInfoEntity> __insertionAdapterOfVerifyInfoEntity;

  /**
   * Deletes one row for each entity, matching on its id alone. Only delete uses it.
   */
  public final EntityDeletionOrUpdateAdapter<VerifyInfoEntity> __deletionAdapterOfVerifyInfoEntity;

  /**
   * Rewrites every column of the row whose id matches the entity. Only update uses it.
   */
  public final EntityDeletionOrUpdateAdapter<VerifyInfoEntity> __updateAdapterOfVerifyInfoEntity;

  /**
   * Compiled once and handed out through acquire/release, so repeated deleteByBid calls reuse the
   * same statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByBid;

  /**
   * Reusable statement that empties the table. Shared the same way as the bid delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and statements, which hold just their SQL text. No SQL is run here.
   */
  public VerifyInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerifyInfoEntity = new EntityInsertionAdapter<VerifyInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of an id of 0. OR REPLACE makes a row that clashes with
        // an existing key or unique value replace that row rather than fail the insert.
        return "INSERT OR REPLACE INTO `verify_info` (`id`,`bid`,`id_card_no`,`name`,`verify_type`,`interval`,`gesture`,`password`,`password_timestamp`,`biometric_fail_count`,`password_try_count`,`gesture_try_count`,`gesture_timestamp`,`stop_timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerifyInfoEntity value) {
        // Placeholders are numbered from 1 in the column order of the INSERT text above. Moving a
        // column there means renumbering every bind below.
        stmt.bindLong(1, value.id);
        // Each nullable field is stored as SQL NULL when unset, so reads can give back null
        // instead of a default value.
        if (value.bid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bid);
        }
        if (value.idCardNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.idCardNo);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.verifyType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.verifyType);
        }
        if (value.interval == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.interval);
        }
        if (value.gesture == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gesture);
        }
        if (value.password == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.password);
        }
        if (value.passwordTimestamp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.passwordTimestamp);
        }
        // The three counters are primitive fields that are always bound as numbers and are never
        // stored as NULL.
        stmt.bindLong(10, value.biometricFailCount);
        stmt.bindLong(11, value.passwordTryCount);
        stmt.bindLong(12, value.gestureTryCount);
        if (value.gestureTimestamp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.gestureTimestamp);
        }
        // The stop time is read through its getter here, while the read methods set the
        // stopTimestamp field directly.
        if (value.getStopTimestamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStopTimestamp());
        }
      }
    };
    this.__deletionAdapterOfVerifyInfoEntity = new EntityDeletionOrUpdateAdapter<VerifyInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's id is the only thing matched. An entity whose id is in no row deletes
        // nothing and adds 0 to the count.
        return "DELETE FROM `verify_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerifyInfoEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVerifyInfoEntity = new EntityDeletionOrUpdateAdapter<VerifyInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 15 in the WHERE clause picks the row and placeholders 1–14 give its new
        // values. OR ABORT rolls back this statement if it breaks a constraint.
        return "UPDATE OR ABORT `verify_info` SET `id` = ?,`bid` = ?,`id_card_no` = ?,`name` = ?,`verify_type` = ?,`interval` = ?,`gesture` = ?,`password` = ?,`password_timestamp` = ?,`biometric_fail_count` = ?,`password_try_count` = ?,`gesture_try_count` = ?,`gesture_timestamp` = ?,`stop_timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerifyInfoEntity value) {
        // Placeholders 1–14 are bound exactly as in the insert adapter, so both statements write
        // the same column layout.
        stmt.bindLong(1, value.id);
        if (value.bid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bid);
        }
        if (value.idCardNo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.idCardNo);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.verifyType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.verifyType);
        }
        if (value.interval == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.interval);
        }
        if (value.gesture == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.gesture);
        }
        if (value.password == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.password);
        }
        if (value.passwordTimestamp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.passwordTimestamp);
        }
        stmt.bindLong(10, value.biometricFailCount);
        stmt.bindLong(11, value.passwordTryCount);
        stmt.bindLong(12, value.gestureTryCount);
        if (value.gestureTimestamp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.gestureTimestamp);
        }
        if (value.getStopTimestamp() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getStopTimestamp());
        }
        // The id is bound a second time for the WHERE clause. The row is found by its current id,
        // so the SET of id at slot 1 writes back the same value.
        stmt.bindLong(15, value.id);
      }
    };
    this.__preparedStmtOfDeleteByBid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the entity delete, this removes every row carrying the given bid, which may be
        // more than one.
        final String _query = "DELETE FROM verify_info WHERE bid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row goes. The table itself is kept.
        final String _query = "DELETE FROM verify_info";
        return _query;
      }
    };
  }

  /**
   * Returns one row id for each entity passed in, in the same order. A varargs call with no
   * entities returns an empty list.
   */
  @Override
  public List<Long> insert(VerifyInfoEntity... entity) {
    // Room throws here if the call is made inside a suspending transaction. This keeps a blocking
    // call from running within one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
      // far.
      List<Long> _result = __insertionAdapterOfVerifyInfoEntity.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even after an exception, so the transaction always ends. It commits only when marked
      // successful.
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed across all given entities. For example, three
   * entities where one id has no row gives 2.
   */
  @Override
  public int delete(VerifyInfoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and adds up the rows each run changed.
      _total +=__deletionAdapterOfVerifyInfoEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted. A null bid binds SQL NULL, and since "bid = NULL" is never
   * true in SQL it deletes nothing and returns 0.
   */
  @Override
  public int deleteByBid(String bid) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The matching release in the finally block must always
    // run so the next caller can use it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBid.acquire();
    int _argIndex = 1;
    if (bid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bid);
    }
    // The statement is bound before the transaction opens. Only the execution itself runs inside
    // the transaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, including when executeUpdateDelete throws.
      __preparedStmtOfDeleteByBid.release(_stmt);
    }
  }

  /**
   * Returns the number of rows removed, which is 0 on an empty table.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows this statement changed, and that count is
      // returned.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the total number of rows changed. Entities whose id matches no row are skipped and add
   * 0, and none of them are inserted.
   */
  @Override
  public int update(VerifyInfoEntity... entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // All updates share one transaction. If any of them aborts, the ones already applied roll
      // back too.
      _total +=__updateAdapterOfVerifyInfoEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wrapped in a list, but LIMIT 1 means it holds at most one entity. It is empty when no row has
   * the bid or when bid is null.
   */
  @Override
  public List<VerifyInfoEntity> getByBid(String bid) {
    final String _sql = "SELECT * FROM verify_info WHERE bid = ? LIMIT 1";
    // Borrows a pooled query with room for one argument. It goes back to the pool in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any explicit transaction. The false argument asks for no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before the loop. A column missing from the
      // table makes getColumnIndexOrThrow throw, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_card_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfGesture = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPasswordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "password_timestamp");
      final int _cursorIndexOfBiometricFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_fail_count");
      final int _cursorIndexOfPasswordTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "password_try_count");
      final int _cursorIndexOfGestureTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_try_count");
      final int _cursorIndexOfGestureTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_timestamp");
      final int _cursorIndexOfStopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_timestamp");
      // Sized from the cursor's row count so the list does not need to grow.
      final List<VerifyInfoEntity> _result = new ArrayList<VerifyInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerifyInfoEntity _item;
        _item = new VerifyInfoEntity();
        // The id is read as an int, while the insert and update adapters bind it as a long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.bid = _cursor.getString(_cursorIndexOfBid);
        _item.idCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        _item.name = _cursor.getString(_cursorIndexOfName);
        // Nullable number columns are checked with isNull first, because getInt or getLong would
        // turn NULL into 0.
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _item.verifyType = null;
        } else {
          _item.verifyType = _cursor.getInt(_cursorIndexOfVerifyType);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item.gesture = _cursor.getString(_cursorIndexOfGesture);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        if (_cursor.isNull(_cursorIndexOfPasswordTimestamp)) {
          _item.passwordTimestamp = null;
        } else {
          _item.passwordTimestamp = _cursor.getLong(_cursorIndexOfPasswordTimestamp);
        }
        // The counters are read without a NULL check, so a NULL stored there comes back as 0.
        _item.biometricFailCount = _cursor.getInt(_cursorIndexOfBiometricFailCount);
        _item.passwordTryCount = _cursor.getInt(_cursorIndexOfPasswordTryCount);
        _item.gestureTryCount = _cursor.getInt(_cursorIndexOfGestureTryCount);
        if (_cursor.isNull(_cursorIndexOfGestureTimestamp)) {
          _item.gestureTimestamp = null;
        } else {
          _item.gestureTimestamp = _cursor.getLong(_cursorIndexOfGestureTimestamp);
        }
        // The stop time goes through a local variable and is then set on the stopTimestamp field.
        final Long _tmpStopTimestamp;
        if (_cursor.isNull(_cursorIndexOfStopTimestamp)) {
          _tmpStopTimestamp = null;
        } else {
          _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
        }
        _item.stopTimestamp = _tmpStopTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both run whether mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row into memory at once. On an empty table it returns an empty list, not null.
   */
  @Override
  public List<VerifyInfoEntity> getAll() {
    final String _sql = "SELECT * FROM verify_info";
    // The query has no arguments, so it is borrowed with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_card_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfGesture = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPasswordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "password_timestamp");
      final int _cursorIndexOfBiometricFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_fail_count");
      final int _cursorIndexOfPasswordTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "password_try_count");
      final int _cursorIndexOfGestureTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_try_count");
      final int _cursorIndexOfGestureTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_timestamp");
      final int _cursorIndexOfStopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_timestamp");
      // Mapping from here on is the same as in getByBid. A new entity is built for each row.
      final List<VerifyInfoEntity> _result = new ArrayList<VerifyInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerifyInfoEntity _item;
        _item = new VerifyInfoEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.bid = _cursor.getString(_cursorIndexOfBid);
        _item.idCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        _item.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _item.verifyType = null;
        } else {
          _item.verifyType = _cursor.getInt(_cursorIndexOfVerifyType);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item.gesture = _cursor.getString(_cursorIndexOfGesture);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        if (_cursor.isNull(_cursorIndexOfPasswordTimestamp)) {
          _item.passwordTimestamp = null;
        } else {
          _item.passwordTimestamp = _cursor.getLong(_cursorIndexOfPasswordTimestamp);
        }
        _item.biometricFailCount = _cursor.getInt(_cursorIndexOfBiometricFailCount);
        _item.passwordTryCount = _cursor.getInt(_cursorIndexOfPasswordTryCount);
        _item.gestureTryCount = _cursor.getInt(_cursorIndexOfGestureTryCount);
        if (_cursor.isNull(_cursorIndexOfGestureTimestamp)) {
          _item.gestureTimestamp = null;
        } else {
          _item.gestureTimestamp = _cursor.getLong(_cursorIndexOfGestureTimestamp);
        }
        final Long _tmpStopTimestamp;
        if (_cursor.isNull(_cursorIndexOfStopTimestamp)) {
          _tmpStopTimestamp = null;
        } else {
          _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
        }
        _item.stopTimestamp = _tmpStopTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to ten rows per page, counting pages from 0. Without an ORDER BY, SQLite does not
   * promise which rows land on which page.
   */
  @Override
  public List<VerifyInfoEntity> getAllByPage(int page) {
    // In SQLite, "LIMIT a,b" means skip a rows, then return at most b. For page 2 the offset is
    // 2*10=20 and the count is 0*2+10=10, so it returns rows 21–30.
    final String _sql = "SELECT * FROM verify_info LIMIT ?*10,(0*?+10)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 sets the offset through ?*10.
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    // Placeholder 2 is multiplied by zero, so the page size stays 10 whatever value is bound here.
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfIdCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "id_card_no");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfVerifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "verify_type");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfGesture = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPasswordTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "password_timestamp");
      final int _cursorIndexOfBiometricFailCount = CursorUtil.getColumnIndexOrThrow(_cursor, "biometric_fail_count");
      final int _cursorIndexOfPasswordTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "password_try_count");
      final int _cursorIndexOfGestureTryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_try_count");
      final int _cursorIndexOfGestureTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_timestamp");
      final int _cursorIndexOfStopTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_timestamp");
      // A page past the last row gives an empty list. A page that runs past the end gives only the
      // rows that are left, so it can hold fewer than ten.
      final List<VerifyInfoEntity> _result = new ArrayList<VerifyInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerifyInfoEntity _item;
        _item = new VerifyInfoEntity();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.bid = _cursor.getString(_cursorIndexOfBid);
        _item.idCardNo = _cursor.getString(_cursorIndexOfIdCardNo);
        _item.name = _cursor.getString(_cursorIndexOfName);
        if (_cursor.isNull(_cursorIndexOfVerifyType)) {
          _item.verifyType = null;
        } else {
          _item.verifyType = _cursor.getInt(_cursorIndexOfVerifyType);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getLong(_cursorIndexOfInterval);
        }
        _item.gesture = _cursor.getString(_cursorIndexOfGesture);
        _item.password = _cursor.getString(_cursorIndexOfPassword);
        if (_cursor.isNull(_cursorIndexOfPasswordTimestamp)) {
          _item.passwordTimestamp = null;
        } else {
          _item.passwordTimestamp = _cursor.getLong(_cursorIndexOfPasswordTimestamp);
        }
        _item.biometricFailCount = _cursor.getInt(_cursorIndexOfBiometricFailCount);
        _item.passwordTryCount = _cursor.getInt(_cursorIndexOfPasswordTryCount);
        _item.gestureTryCount = _cursor.getInt(_cursorIndexOfGestureTryCount);
        if (_cursor.isNull(_cursorIndexOfGestureTimestamp)) {
          _item.gestureTimestamp = null;
        } else {
          _item.gestureTimestamp = _cursor.getLong(_cursorIndexOfGestureTimestamp);
        }
        final Long _tmpStopTimestamp;
        if (_cursor.isNull(_cursorIndexOfStopTimestamp)) {
          _tmpStopTimestamp = null;
        } else {
          _tmpStopTimestamp = _cursor.getLong(_cursorIndexOfStopTimestamp);
        }
        _item.stopTimestamp = _tmpStopTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the number of rows in verify_info, which is 0 for an empty table.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*)  FROM verify_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table. The 0 fallback only covers a cursor with
      // no first row.
      if (_cursor.moveToFirst()) {
        // The count is read from column 0 as an int.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
