/*
 * Concrete CasDatabase that supplies Room's hooks for the verify_info table at schema version 1.
 * On a fresh file RoomOpenHelper calls createAllTables and then onCreate. On every open it checks
 * the stored identity hash, validates the live table with onValidateSchema, and calls onOpen to
 * record the database and start invalidation tracking. The open helper, the invalidation tracker,
 * clearAllTables and the lazily built DAO all work against this one database.
 */
package com.jalvevia.cassdk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalvevia.cassdk.dao.VerifyInfoDaoImpl;
import com.jalvevia.cassdk.db.dao.VerifyInfoDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class CasDatabase_Impl extends CasDatabase {
  /**
   * volatile lets getVerifyInfoDao read it without locking and still see a fully constructed DAO.
   */
  public volatile VerifyInfoDao _verifyInfoDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version. The first hash passed after the delegate must equal the
    // one written to room_master_table below, or Room rejects the existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL defaults 0, 3 and 3 match the counter initializers in VerifyInfoEntity. The
        // other non-key columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `verify_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bid` TEXT, `id_card_no` TEXT, `name` TEXT, `verify_type` INTEGER, `interval` INTEGER, `gesture` TEXT, `password` TEXT, `password_timestamp` INTEGER, `biometric_fail_count` INTEGER NOT NULL DEFAULT 0, `password_try_count` INTEGER NOT NULL DEFAULT 3, `gesture_try_count` INTEGER NOT NULL DEFAULT 3, `gesture_timestamp` INTEGER, `stop_timestamp` INTEGER)");
        // At most one row per non-null bid; SQLite still allows several rows whose bid is NULL
        // under a unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_verify_info_bid` ON `verify_info` (`bid`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash that Room reads back on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48bf70897792e4567855d4af548c4d68')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; the registered callbacks are told only after the table
        // is gone.
        _db.execSQL("DROP TABLE IF EXISTS `verify_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type, notNull, primary-key position, default and origin. For
        // example, password_try_count is NOT NULL with default "3", and id is the only key column,
        // at position 1.
        final HashMap<String, TableInfo.Column> _columnsVerifyInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsVerifyInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVerifyInfo.put("bid", new TableInfo.Column("bid", "TEXT", false, 0, null, 1));
        _columnsVerifyInfo.put("id_card_no", new TableInfo.Column("id_card_no", "TEXT", false, 0, null, 1));
        _columnsVerifyInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVerifyInfo.put("verify_type", new TableInfo.Column("verify_type", "INTEGER", false, 0, null, 1));
        _columnsVerifyInfo.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, 1));
        _columnsVerifyInfo.put("gesture", new TableInfo.Column("gesture", "TEXT", false, 0, null, 1));
        _columnsVerifyInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsVerifyInfo.put("password_timestamp", new TableInfo.Column("password_timestamp", "INTEGER", false, 0, null, 1));
        _columnsVerifyInfo.put("biometric_fail_count", new TableInfo.Column("biometric_fail_count", "INTEGER", true, 0, "0", 1));
        _columnsVerifyInfo.put("password_try_count", new TableInfo.Column("password_try_count", "INTEGER", true, 0, "3", 1));
        _columnsVerifyInfo.put("gesture_try_count", new TableInfo.Column("gesture_try_count", "INTEGER", true, 0, "3", 1));
        _columnsVerifyInfo.put("gesture_timestamp", new TableInfo.Column("gesture_timestamp", "INTEGER", false, 0, null, 1));
        _columnsVerifyInfo.put("stop_timestamp", new TableInfo.Column("stop_timestamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerifyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVerifyInfo = new HashSet<TableInfo.Index>(1);
        _indicesVerifyInfo.add(new TableInfo.Index("index_verify_info_bid", true, Arrays.asList("bid")));
        final TableInfo _infoVerifyInfo = new TableInfo("verify_info", _columnsVerifyInfo, _foreignKeysVerifyInfo, _indicesVerifyInfo);
        final TableInfo _existingVerifyInfo = TableInfo.read(_db, "verify_info");
        // Any difference fails validation, such as a changed type, a missing default or a lost
        // unique index. The message shows both the expected and the found table.
        if (!_infoVerifyInfo.equals(_existingVerifyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "verify_info(com.jalvevia.cassdk.db.entity.VerifyInfoEntity).\n"
                  + " Expected:\n" + _infoVerifyInfo + "\n"
                  + " Found:\n" + _existingVerifyInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "48bf70897792e4567855d4af548c4d68", "658111eb9524ffee2888dea0eb3762a4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only verify_info is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "verify_info");
  }

  @Override
  public void clearAllTables() {
    // Rows are deleted inside a transaction. The checkpoint and VACUUM run in finally after that
    // transaction ends, and VACUUM is skipped while an outer transaction is still open, since
    // SQLite cannot vacuum inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `verify_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VerifyInfoDao getVerifyInfoDao() {
    // Fast path without locking; the synchronized re-check makes sure only one VerifyInfoDaoImpl
    // is ever created.
    if (_verifyInfoDao != null) {
      return _verifyInfoDao;
    } else {
      synchronized(this) {
        if(_verifyInfoDao == null) {
          _verifyInfoDao = new VerifyInfoDaoImpl(this);
        }
        return _verifyInfoDao;
      }
    }
  }
}
