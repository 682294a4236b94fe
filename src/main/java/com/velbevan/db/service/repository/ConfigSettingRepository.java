/*
 * Stores and reads configuration settings in the settings_v2_ table, where each setting is
 * identified by source id and business case. Writes go through insert, which replaces any clashing
 * row, and saveSettings batches many inserts into one transaction. The BugFixManagerProvider table
 * fix runs before getSetting, getBusinessCaseSettings or any insert touches the table, so callers
 * need no separate setup step. Read failures are printed and returned as null or an empty list
 * rather than thrown.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.ConfigSettingMapper;
import com.selnotro.atwork.infrastructure.manager.bugfix.BugFixManagerProvider;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfigSettingRepository extends BaseDao {

    /**
     * Passes its own database into insert so every row joins the same transaction. An empty list
     * commits nothing and returns true, while any exception rolls back the whole batch and returns
     * false.
     */
    public static boolean saveSettings(List<ConfigSetting> configSettings) {
        DatabaseWrapper database = getWritableDatabase();
        boolean result = false;
        try {
            database.beginTransaction();
            for (ConfigSetting configSetting : configSettings) {
                insert(database, configSetting);
            }
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ending without setTransactionSuccessful rolls back, so a failure on the third of
            // five settings leaves none of them saved.
            database.endTransaction();
        }
        return result;
    }

    /**
     * 获取配置setting实体
     *
     * @param sourceId     广播id， 传递分类，通过广播性质传递single/discussion对应id传递
     * @param sourceType   数据来源
     * @param businessCase 对应标签得数据
     */
    public static ConfigSetting getSetting(String sourceId, SourceType sourceType, BusinessCase businessCase) {
        //修复设置表没有主键得问题
        BugFixManagerProvider.getInstance().fixedSettingDbPrimaryKeyInMinjieVersion();
        Cursor cursor = null;
        ConfigSetting configSetting = null;
        try {
            String sql = "select * from settings_v2_ where source_id_=? and business_case_=?";
            // Only source id and business case filter the query. If several rows match, the first
            // row the cursor returns wins, and null is returned when none match or the query
            // fails.
            cursor = getWritableDatabase().rawQuery(sql, new String[]{sourceId, businessCase.toString()});
            if (cursor.moveToNext()) {
                configSetting = ConfigSettingMapper.fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return configSetting;
    }

    public static List<ConfigSetting> getBusinessCaseSettings() {

        BugFixManagerProvider.getInstance().fixedSettingDbPrimaryKeyInMinjieVersion();

        List<String> businessCaseList = new ArrayList<>();
        businessCaseList.add(BusinessCase.SESSION_TOP.toString());
        businessCaseList.add(BusinessCase.SESSION_SHIELD.toString());
        businessCaseList.add(BusinessCase.ANNOUNCE_APP.toString());
        // The three business case names are embedded in the IN clause through
        // TableHelper.joinQuoted, so rawQuery below gets an empty argument array.
        String sql = "select * from settings_v2_ where business_case_ in (" + TableHelper.joinQuoted(businessCaseList) + ")";
        Cursor cursor = null;
        List<ConfigSetting> configSettings = new ArrayList<>();
        try {
            cursor = getWritableDatabase().rawQuery(sql, new String[0]);
            while (cursor.moveToNext()) {
                configSettings.add(ConfigSettingMapper.fromCursor(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return configSettings;
    }

    /**
     * 保存配置setting
     */
    public static boolean save(ConfigSetting setting) {
        // Passing null makes insert open its own writable database, outside any caller
        // transaction.
        return insert(null, setting);
    }

    public static boolean insert(DatabaseWrapper db, ConfigSetting setting) {
        //修复设置表没有主键得问题
        BugFixManagerProvider.getInstance().fixedSettingDbPrimaryKeyInMinjieVersion();
        // CONFLICT_REPLACE deletes a row that clashes on a unique key and writes the new one.
        // insertWithOnConflict returns -1 on error, which becomes false.
        long result = (null == db ? getWritableDatabase() : db)
                .insertWithOnConflict("settings_v2_", null, ConfigSettingMapper.toContentValues(setting), SQLiteDatabase.CONFLICT_REPLACE);
        return -1 != result;
    }
}
