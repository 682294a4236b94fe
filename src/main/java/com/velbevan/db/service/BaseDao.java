/*
 * Opens the app's database once per application context and hands the same DatabaseWrapper to
 * every repository, whether it asks to read or to write. open() builds a WorkplusDbHelper from the
 * fixed name, version and key and from the helpers in tables(), opens it writable, and caches both
 * the wrapper and the context it was opened for. Later calls reuse that wrapper until
 * BaseApplicationLike.baseContext changes. Each static getter and both TableHelper overrides end
 * in open().
 */
package com.velbevan.db.service;

import android.content.Context;

import com.velbevan.db.service.dbHelper.BingMessageDbHelper;
import com.velbevan.db.service.dbHelper.BingReceiptDbHelper;
import com.velbevan.db.service.dbHelper.BingReplyDbHelper;
import com.velbevan.db.service.dbHelper.ClickStatisticsDbHelper;
import com.velbevan.db.service.dbHelper.DBHelper;
import com.velbevan.db.service.dbHelper.DiscussionMapper;
import com.velbevan.db.service.dbHelper.DiscussionMemberMapper;
import com.velbevan.db.service.dbHelper.DropboxMapper;
import com.velbevan.db.service.dbHelper.MessageDbHelper;
import com.velbevan.db.service.dbHelper.MessageTagsDbHelper;
import com.velbevan.db.service.dbHelper.SessionDbHelper;
import com.velbevan.db.service.dbHelper.UserDbHelper;
import com.velbevan.db.service.dbHelper.WatermarkDbHelper;
import com.velbevan.db.service.dbHelper.RelationshipDbHelper;
import com.velbevan.db.service.dbHelper.OrgApplyDbHelper;
import com.velbevan.db.service.dbHelper.DropboxConfigMapper;
import com.velbevan.db.service.dbHelper.ConfigSettingMapper;
import com.velbevan.db.service.dbHelper.BingMsgFavorDbHelper;
import com.velbevan.db.service.dbHelper.DataSchemaMapper;
import com.velbevan.db.service.dbHelper.EmployeeDbHelper;
import com.velbevan.db.service.dbHelper.AppDbHelper;
import com.velbevan.db.service.dbHelper.EmployeePropertyRecordDbHelper;
import com.velbevan.db.service.dbHelper.FavoriteDbHelper;
import com.velbevan.db.service.dbHelper.FileDataDbHelper;
import com.velbevan.db.service.dbHelper.FavoriteTagDbHelper;
import com.velbevan.db.service.dbHelper.K9AccountsDbHelper;
import com.velbevan.db.service.dbHelper.K9ContactsDbHelper;
import com.velbevan.db.service.dbHelper.OrgRelationshipDbHelper;
import com.velbevan.db.service.dbHelper.OrganizationHelper;
import com.velbevan.db.service.dbHelper.UnreadDbHelper;
import com.velbevan.db.service.dbHelper.VoipMeetingGroupDbHelper;
import com.velbevan.db.service.dbHelper.VoipMeetingMemberDbHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

/**
 * Base of the repositories: gives them the app's database, opened on first use for the
 * application's context and kept open. Reads and writes share one connection.
 */
public class BaseDao extends TableHelper {

    static final String DB_NAME = "workplus.db";

    /**
     * Schema version handed to WorkplusDbHelper, whose onUpgradeSchema passes the old and new
     * version to every table's onUpgrade.
     */
    static final int DB_VERSION = 22;

    /**
     * Key given to openWritable; BaseLogDbService opens its log database with this same constant,
     * so a change here reaches both files.
     */
    static final String DB_KEY = "workplus";

    /**
     * Compared by reference in open(), so a different context object forces a reopen even while
     * database is still set.
     */
    private static Context openedFor;

    /**
     * One wrapper shared by every caller; open() is synchronized on the class, which guards both
     * fields.
     */
    private static DatabaseWrapper database;

    /**
     * Every table of the app's database.
     */
    static DBHelper[] tables() {
        // Builds new helper objects on each call. WorkplusDbHelper creates and upgrades tables in
        // this array's order, so a table left out here is never created or upgraded by it.
        return new DBHelper[]{
                new FavoriteDbHelper(),
                new FavoriteTagDbHelper(),
                new EmployeePropertyRecordDbHelper(),
                new K9AccountsDbHelper(),
                new K9ContactsDbHelper(),
                new FileDataDbHelper(),
                new EmployeeDbHelper(),
                new AppDbHelper(),
                new OrganizationHelper(),
                new OrgRelationshipDbHelper(),
                new DataSchemaMapper(),
                new UnreadDbHelper(),
                new BingReceiptDbHelper(),
                new BingMessageDbHelper(),
                new BingReplyDbHelper(),
                new ClickStatisticsDbHelper(),
                new WatermarkDbHelper(),
                new RelationshipDbHelper(),
                new OrgApplyDbHelper(),
                new DropboxConfigMapper(),
                new ConfigSettingMapper(),
                new BingMsgFavorDbHelper(),
                new MessageTagsDbHelper(),
                new DiscussionMapper(),
                new DiscussionMemberMapper(),
                new DropboxMapper(),
                new MessageDbHelper(),
                new UserDbHelper(),
                new SessionDbHelper(),
                new VoipMeetingGroupDbHelper(),
                new VoipMeetingMemberDbHelper(),
        };
    }

    /**
     * Synchronized so that threads racing on first use do not each build a helper and open the
     * file; the thread that comes second sees the cached wrapper.
     */
    private static synchronized DatabaseWrapper open() {
        Context context = BaseApplicationLike.baseContext;
        // A new application context (a new process, or a new test) opens the database again.
        if (null == database || openedFor != context) {
            // If the constructor or openWritable throws, neither field changes, so the next call
            // tries to open again.
            database = new WorkplusDbHelper(context, DB_NAME, DB_VERSION, tables()).openWritable(DB_KEY);
            openedFor = context;
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabase() {
        return open();
    }

    /**
     * Returns the same writable connection as getWritableDatabase, so reads share it.
     */
    public static DatabaseWrapper getReadableDatabase() {
        return open();
    }

    /**
     * Alias of getWritableDatabase, which also ends in open().
     */
    public static DatabaseWrapper getWritableDb() {
        return open();
    }

    public static DatabaseWrapper getReadableDb() {
        return open();
    }

    /**
     * These instance overrides route to the static cache, so every BaseDao instance, of any
     * subclass, shares one connection.
     */
    @Override
    public DatabaseWrapper getReadDatabase() {
        return getReadableDatabase();
    }

    @Override
    public DatabaseWrapper getWriteDatabase() {
        return getWritableDatabase();
    }
}
