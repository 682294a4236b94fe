/*
 * Reads and writes per-source cloud disk settings in cloud_disk_config_ through one shared
 * instance. getConfigBySourceId falls back to a default object carrying just the requested source
 * id when nothing is stored. saveConfig writes with replace-on-conflict.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.DropboxConfigMapper;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;

public class DropboxConfigRepository extends BaseDao {
    private static DropboxConfigRepository instance = new DropboxConfigRepository();

    public static DropboxConfigRepository getInstance() {
        return instance;
    }

    public DropboxConfig getConfigBySourceId(final String mSourceId) {
        // This default is returned when the cursor is null or has no row.
        DropboxConfig config = new DropboxConfig();
        config.mSourceId = mSourceId;

        String sql = "select * from cloud_disk_config_ where source_id_ = ?";

        Cursor cursor = getReadDatabase().rawQuery(sql, new String[]{mSourceId});
        if (cursor == null) {
            return config;
        }

        if (cursor.moveToFirst()) {
            config = DropboxConfigMapper.fromCursor(cursor);
        }

        cursor.close();

        return config;
    }

    public boolean saveConfig(DropboxConfig config) {
        if (config == null) {
            return false;
        }

        // The result of the insert is ignored, so any non-null config returns true.
        getWriteDatabase().insertWithOnConflict("cloud_disk_config_", null, DropboxConfigMapper.toContentValues(config), SQLiteDatabase.CONFLICT_REPLACE);

        return true;
    }
}
