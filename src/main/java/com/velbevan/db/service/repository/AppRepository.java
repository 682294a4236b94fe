/*
 * Stores App records in the app_ table and keeps AppCache in step with the writes: saveApp and
 * insertApps put apps into the cache after writing, and deleteApp removes the app from it. Every
 * database handle in this class comes through its own getReadableDb or getWritableDb, which first
 * run a one-time column migration. Reads turn each row into an App with AppDbHelper.fromCursor.
 * Writes use insert-or-replace, so a row that clashes on a unique key is overwritten. The bulk
 * methods run their per-item calls inside one transaction and return false if any call throws.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.cache.AppCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.AppDbHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.Shortcut;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKind;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppType;
import com.selnotro.atwork.infrastructure.shared.settings.SettingsShareInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.db.ColumnMigrationHelper;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public class AppRepository extends BaseDao {

    /**
     * Created eagerly. The private constructor below means getInstance is the only way to get this
     * object.
     */
    private static AppRepository INSTANCE = new AppRepository();

    private AppRepository() {

    }

    /**
     * Returns true only when the biometric feature constant is enabled and the settings flag for
     * the added column is still unset. Once addBiometricColumn sets that flag, this returns false
     * and the migration is skipped.
     */
    private static boolean needBiometricAuth() {
        if (!AppConstants.BIOMETRIC_AUTHENTICATION.isEnabled()) {
            return false;
        }

        return !SettingsShareInfo.INSTANCE.isBiometricColumnAdded(BaseApplicationLike.baseContext);
    }

    /**
     * This static method hides BaseDao.getReadableDb. Unqualified calls inside this class
     * therefore resolve here, so every read first runs the column check.
     */
    public static DatabaseWrapper getReadableDb() {

        DatabaseWrapper dbInstance = BaseDao.getReadableDb();
        addBiometricColumn(dbInstance);

        return dbInstance;
    }

    public static DatabaseWrapper getWritableDb() {
        DatabaseWrapper dbInstance = BaseDao.getWritableDb();
        addBiometricColumn(dbInstance);

        return dbInstance;
    }


    public static AppRepository getInstance() {
        return INSTANCE;
    }


    private static void addBiometricColumn(DatabaseWrapper dbInstance) {

        if (!needBiometricAuth()) {
            return;
        }

        // The column is added before the flag is stored. If addColumn throws, the flag stays unset
        // and the next handle request tries again.
        ColumnMigrationHelper.addColumn(dbInstance, "app_", "biometric_authentication_", "text");
        SettingsShareInfo.INSTANCE.setBiometricColumnAdded(BaseApplicationLike.baseContext, true);
    }


    /**
     * orgId is bound as the only argument, so sql must contain exactly one placeholder. Rows are
     * appended to the caller's list, and that same list is returned. The cursor is closed in
     * finally even if fromCursor throws.
     */
    private List<App> queryApps(String sql, String orgId, List<App> apps) {
        Cursor cursor = null;
        try {
            DatabaseWrapper db = getReadableDb();
            cursor = db.rawQuery(sql, new String[]{orgId});
            while (cursor.moveToNext()) {
                App app = AppDbHelper.fromCursor(cursor);
                apps.add(app);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return apps;
    }

    /**
     * Always returns true, whether or not a row matched appId. The cache entry is removed after
     * the row delete.
     */
    public boolean deleteApp(String appId) {
        DatabaseWrapper db = getWritableDb();
        db.execSQL("delete from app_ where app_id_ = ?", new String[]{appId});
        AppCache.getInstance().removeApp(appId);
        return true;
    }

    /**
     * The keyword is wrapped in % on both sides for a substring match against name_ or pinyin_.
     * For example, "mail" becomes "%mail%". Only rows with show_in_market_ equal to "1" are
     * returned. Any % or _ inside the keyword also acts as a LIKE wildcard.
     */
    public List<App> searchApps(String keyword) {
        String sql = "select * from app_ where (name_ like ? or pinyin_ like ? ) and show_in_market_ = ?";
        List<App> apps = new ArrayList<>();
        DatabaseWrapper db = getReadableDb();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{"%" + keyword + "%", "%" + keyword + "%", "1"});
            while (cursor.moveToNext()) {
                App app = AppDbHelper.fromCursor(cursor);
                apps.add(app);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;
    }

    /**
     * Changes only the menu_ column and always returns true. AppCache is not updated here.
     */
    public boolean updateMenu(String menu, String id) {
        String sql = "update app_ set menu_ = ? where app_id_ = ?";
        DatabaseWrapper db = getWritableDb();
        db.execSQL(sql, new String[]{menu, id});
        return true;
    }

    /**
     * A removed shortcut binds null, which clears shortcut_data_. Any other shortcut is stored as
     * its JSON form. The row is found by shortcut.appId.
     */
    public boolean updateShortcut(Shortcut shortcut) {
        String shortcutData = null;
        if (!shortcut.removed) {
            shortcutData = JsonUtil.toJson(shortcut);
        }
        String sql = "update app_ set shortcut_data_ = ? where app_id_ = ?";
        DatabaseWrapper db = getWritableDb();
        db.execSQL(sql, new String[]{shortcutData, shortcut.appId});
        return true;
    }

    /**
     * An empty list returns true without opening a transaction. The return values of the
     * individual inserts are not checked, so only a thrown exception makes this return false.
     */
    public boolean insertApps(List<App> apps) {
        if (apps.isEmpty()) return true;

        boolean flag = true;
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for (App app : apps) {
                ContentValues cv = AppDbHelper.toContentValues(app);
                getWritableDb().insertWithOnConflict("app_", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            // The cache is filled only after every insert succeeds. If any insert throws, the
            // cache is left as it was.
            AppCache.getInstance().putApps(apps);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            db.endTransaction();
        }
        return flag;
    }

    /**
     * Before saving, each incoming app takes localFlag from its stored row when its own flag is
     * false. For example, incoming false and stored true gives true, while incoming true stays
     * true. The stored rows come from getAppsByIds, which returns only Access-type apps, so other
     * types keep their incoming flag. Saving then goes through insertApps, which replaces the
     * rows.
     */
    public boolean mergeApps(List<App> apps) {
        if (apps.isEmpty()) {
            return true;
        }

        List<String> appIds = CollectionsKt.map(apps, new Function1<App, String>() {
            @Override
            public String invoke(App app) {
                return app.getId();
            }
        });

        List<App> dbApps = getAppsByIds(appIds);

        for (App app : apps) {
            for (App dbApp : dbApps) {
                // Matching uses App.equals rather than comparing ids directly, and the loop stops
                // at the first match.
                if (app.equals(dbApp)) {
                    if (!app.localFlag) {
                        app.localFlag = dbApp.localFlag;
                    }
                    break;
                }
            }
        }

        return insertApps(apps);
    }


    /**
     * Each id goes through deleteApp inside one transaction. An empty list commits an empty
     * transaction and returns true.
     */
    public boolean deleteApps(List<String> appIds) {
        boolean flag = true;
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for (String id : appIds) {
                deleteApp(id);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            db.endTransaction();
        }
        return flag;
    }


    /**
     * Each shortcut goes through updateShortcut inside one transaction. The result is false only
     * if an update throws.
     */
    public boolean updateShortcuts(List<Shortcut> shortcuts) {
        boolean flag = true;
        DatabaseWrapper db = getWritableDb();
        try {
            db.beginTransaction();
            for (Shortcut shortcut : shortcuts) {
                updateShortcut(shortcut);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        } finally {
            db.endTransaction();
        }

        return flag;

    }

    /**
     * When a row with this appId already exists, its localData replaces the incoming app's
     * localData, so that value survives the replace. A -1 insert result returns false and leaves
     * the cache alone.
     */
    public boolean saveApp(App app) {
        App oldApp = getApp(app.appId);
        if (oldApp != null) {
            app.localData = oldApp.localData;
        }
        long count = getWritableDb().insertWithOnConflict("app_",
                null, AppDbHelper.toContentValues(app), SQLiteDatabase.CONFLICT_REPLACE);

        if (count == -1) {
            return false;
        }
        AppCache.getInstance().putApp(app);
        return true;
    }

    public List<App> getAccessApps(String domainId) {
        // A limit of -1 means no limit is applied.
        return getAccessAppsLimit(domainId, -1);
    }

    /**
     * Only a positive limit adds a clause. For example, limit 5 gives "... limit 5 offset 0". A
     * limit of 0 or less returns every Access app for the domain.
     */
    public List<App> getAccessAppsLimit(String domainId, int limit) {
        List<App> apps = new ArrayList<>();
        String sql = "select * from app_ where org_id_ = ? and app_type_ =" + AppType.Access.intValue();
        if (limit > 0) {
            sql += " limit " + limit + " offset 0 ";
        }
        queryApps(sql, domainId, apps);
        return apps;
    }

    /**
     * The ids are quoted and inlined into the IN list by TableHelper.joinQuoted, so no bind
     * arguments are passed. Only Access-type rows are returned, so ids of other types simply do
     * not appear in the result.
     */
    public List<App> getAppsByIds(List<String> appIds) {
        List<App> apps = new ArrayList<>();
        String sql = "select * from app_ where app_type_ =" + AppType.Access.intValue();
        sql += " and app_id_ in ("+ TableHelper.joinQuoted(appIds)+")";
        Cursor cursor = null;
        try {
            cursor = getReadableDb().rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                App app = AppDbHelper.fromCursor(cursor);
                apps.add(app);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;

    }

    /**
     * Returns Access-type apps for the org whose kind_ equals the ServeNo string value.
     */
    public List<App> getServeNoApps(String orgId) {
        List<App> serveNos = new ArrayList<>();
        String sql = "select * from app_ where org_id_ = ? and app_type_ = " + AppType.Access.intValue() + " and kind_ = '" + AppKind.ServeNo.stringValue() + "'";
        queryApps(sql, orgId, serveNos);
        return serveNos;
    }

    public List<App> getAdminApps(String domainId) {
        List<App> apps = new ArrayList<>();
        String sql = "select * from app_ where org_id_= ? and app_type_ = " + AppType.Admin.intValue();
        queryApps(sql, domainId, apps);
        return apps;
    }

    /**
     * Returns the first matching row, or null when there is none. Exceptions are printed and also
     * give null.
     */
    public App getApp(String appId) {
        Cursor cursor = null;
        App app = null;
        try {
            String sql = "select * from app_ where app_id_ = ?";
            cursor = getWritableDb().rawQuery(sql, new String[]{appId});
            while (cursor.moveToNext()) {
                app = AppDbHelper.fromCursor(cursor);
                return app;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return app;
    }


    /**
     * Returns apps of every type for the org. If an exception occurs partway through, it is
     * printed and the rows read so far are returned.
     */
    public List<App> getAppsByOrgId(String orgId) {
        Cursor cursor = null;
        List<App> apps = new ArrayList<>();
        try {
            String sql = "select * from app_ where org_id_ = ?";
            cursor = getWritableDb().rawQuery(sql, new String[]{orgId});
            while (cursor.moveToNext()) {
                App app = AppDbHelper.fromCursor(cursor);
                apps.add(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return apps;
    }


    /**
     * Returns "" when no row matches. When the row exists but menu_ is NULL, Cursor.getString
     * returns null.
     */
    public String getAppMenu(String appId) {
        Cursor cursor = null;
        try {
            String sql = "select menu_ from app_ where app_id_ = ?";
            cursor = getReadableDb().rawQuery(sql, new String[]{appId});
            if (cursor.moveToNext()) {
                return cursor.getString(cursor.getColumnIndex("menu_"));
            } else {
                return "";
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
