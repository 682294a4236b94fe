package com.selnotro.atwork.modules.bugFix.manager

import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.plugin.bugFix.IW6sBugFixManager
import com.velbevan.db.service.BaseDao

/**
 * The one-off data repairs, loaded as the bug-fix plug-in: each runs at most once per
 * installation, remembered in its own preferences.
 */
object W6sBugFixCoreManager : IW6sBugFixManager {

    private const val SP_NAME = "w6s_bug_fix"

    private const val KEY_SETTING_PRIMARY_KEY = "setting_db_primary_key"

    private const val KEY_FORCED_CHECK_APP_VERSION = "forced_check_app_version"

    @Volatile
    private var settingKeyChecked = false

    @JvmStatic
    fun getInstance(): W6sBugFixCoreManager = this

    private fun prefs() = BaseApplicationLike.baseContext.getSharedPreferences(SP_NAME, android.content.Context.MODE_PRIVATE)

    /** The app list is checked once more for each new version; this marks it done for the running one. */
    override fun fixedForcedCheckAppRefresh() {
        prefs().edit().putString(KEY_FORCED_CHECK_APP_VERSION, currentVersion()).apply()
    }

    override fun isNeedForcedCheckAppRefresh(newVersion: String?): Boolean {
        return newVersion != prefs().getString(KEY_FORCED_CHECK_APP_VERSION, null)
    }

    private fun currentVersion(): String {
        val context = BaseApplicationLike.baseContext
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /**
     * Session top and shield states are kept only in settings_v2_ in this database, so no older
     * copy is left to move: nothing is repaired.
     */
    override fun fixedSessionTopAndShieldData(): Boolean {
        return false
    }

    /**
     * A settings table without its primary key (source, business case) is rebuilt with it; of
     * rows with the same key the last one stays.
     */
    @Synchronized
    override fun fixedSettingDbPrimaryKeyInMinjieVersion() {
        if (settingKeyChecked || prefs().getBoolean(KEY_SETTING_PRIMARY_KEY, false)) {
            settingKeyChecked = true
            return
        }
        val database = BaseDao.getWritableDatabase()
        var hasKey = false
        database.rawQuery("pragma table_info(settings_v2_)", null).use { cursor ->
            while (cursor.moveToNext()) {
                if (0 < cursor.getInt(cursor.getColumnIndexOrThrow("pk"))) {
                    hasKey = true
                }
            }
        }
        if (!hasKey) {
            database.beginTransaction()
            try {
                database.execSQL("create table settings_v2_fixed_ ( source_id_ text, business_case_ text, data_ text, primary key (source_id_, business_case_) ) ")
                database.execSQL("insert or replace into settings_v2_fixed_ select source_id_, business_case_, data_ from settings_v2_ order by rowid")
                database.execSQL("drop table settings_v2_")
                database.execSQL("alter table settings_v2_fixed_ rename to settings_v2_")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        prefs().edit().putBoolean(KEY_SETTING_PRIMARY_KEY, true).apply()
        settingKeyChecked = true
    }
}
