/*
 * Stores cloud disk file and folder entries in cloud_disk_file_ and mirrors every inserted entry
 * into DropboxCache. The listing queries share readValidDropboxes, which drops entries already
 * expired by server time. getExpiredFiles instead uses readNonFailedDropboxes to find entries
 * nearing expiry whose upload did not fail. Saves and bulk deletes each run in one transaction,
 * with errors printed rather than thrown, and deletes change only the table, not the cache.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.cache.DropboxCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.DropboxMapper;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class DropboxRepository extends BaseDao {
    private static DropboxRepository instance = new DropboxRepository();

    /**
     * Keeps an entry only when expiredTime is strictly after the current server time. With server
     * time 1000, an entry expiring at 1001 stays and one at 1000 is dropped. The cursor is closed
     * here, so callers must not reuse it.
     */
    private List<Dropbox> readValidDropboxes(Cursor cursor) {
        List<Dropbox> valid = new ArrayList<>();

        if (cursor == null) {
            return valid;
        }

        try {
            while (cursor.moveToNext()) {
                Dropbox dropbox = DropboxMapper.fromCursor(cursor);
                if (null != dropbox && (dropbox.expiredTime - DateUtils.getServerTime()) > 0) {
                    valid.add(dropbox);
                }
            }
        }finally {
            cursor.close();
        }

        return valid;
    }

    public static DropboxRepository getInstance() {
        return instance;
    }

    private List<Dropbox> readNonFailedDropboxes(Cursor cursor) {
        List<Dropbox> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }

        try {
            while (cursor.moveToNext()) {
                Dropbox dropbox = DropboxMapper.fromCursor(cursor);
                // Expiry is not checked here: every entry whose upload status is not Fail is
                // marked valid and kept.
                if (null != dropbox && dropbox.uploadStatus != Dropbox.UploadStatus.Fail) {
                    dropbox.valid = true;
                    list.add(dropbox);
                }
            }
        }finally {
            cursor.close();
        }

        return list;
    }

    /**
     * 删除文件
     *
     * @param fileIds 待删除文件id列表
     */
    public void deleteFiles(List<String> fileIds) {

        DatabaseWrapper dataBase = getWriteDatabase();

        try {
            dataBase.beginTransaction();

            // All deletions commit together, and any exception rolls back every one of them.
            for (String fileId : fileIds) {
                String sql = "delete from cloud_disk_file_ where file_id_=?";
                dataBase.execSQL(sql, new String[]{fileId});
            }

            dataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dataBase.endTransaction();
        }
    }

    /**
     * 保存文件
     *
     * @return true 保存成功 false 保存失败
     */
    public boolean saveFiles(final List<Dropbox> entities) {

        DatabaseWrapper database = getWriteDatabase();

        // beginTransaction sits outside the try, so a failure there propagates instead of
        // returning false.
        database.beginTransaction();
        boolean result = true;

        try {
            for (Dropbox entity : entities) {
                // An insert that returns -1 is only logged and does not make the result false;
                // only an exception does.
                LogUtil.log("insert result ->" + insertFile(entity));
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // An exception from endTransaction is printed, so the method still returns its result.
            try {
                database.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * 删除文件
     *
     * @param fileId 文件id
     * @return 删除的行数
     */
    public int deleteFile(String fileId) {
        return getWriteDatabase().delete("cloud_disk_file_", "file_id_=?", new String[]{fileId});
    }

    public Dropbox getFile(final String fileId) {
        // A null or empty id returns null without a query, and this lookup does not filter out
        // expired entries.
        if (TextUtils.isEmpty(fileId)) {
            return null;
        }

        String sql = "select * from cloud_disk_file_ where file_id_ = ?";

        Cursor cursor = getReadDatabase().rawQuery(sql, new String[]{fileId});
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                Dropbox dropbox = DropboxMapper.fromCursor(cursor);

                return dropbox;
            }
        }finally {
            cursor.close();
        }

        return null;
    }

    /**
     * 获取文件或文件夹
     *
     * @param sourceId  作用域
     * @param fileType  文件类型
     * @param parentDir 文件或文件夹的父id
     * @return 文件集合
     */
    public List<Dropbox> getFilesByParent(String sourceId, final Dropbox.DropboxFileType fileType, final String parentDir) {
        String sql;
        Cursor cursor;
        sql = "select * from cloud_disk_file_ where source_id_ = ? and parent_id_ = ? order by last_modify_time_ DESC";
        // Rows come newest first by last_modify_time_, with expired entries removed.
        cursor = getReadDatabase().rawQuery(sql, new String[]{sourceId, parentDir});
        return readValidDropboxes(cursor);
    }

    /**
     * 获取文件或文件夹
     *
     * @param sourceId 作用域
     * @return 文件集合
     */
    public List<Dropbox> getFilesBySource(String sourceId) {
        String sql;
        Cursor cursor;
        sql = "select * from cloud_disk_file_ where source_id_ = ? order by last_modify_time_ DESC";
        cursor = getReadDatabase().rawQuery(sql, new String[]{sourceId});
        return readValidDropboxes(cursor);
    }

    public List<Dropbox> getDirectoriesBySource(String sourceId) {
        // Only rows flagged as directories are returned, newest first and unexpired.
        String sql = "select * from cloud_disk_file_ where is_dir_ = '1' and source_id_ =? order by last_modify_time_ DESC";
        Cursor cursor = getReadDatabase().rawQuery(sql, new String[]{sourceId});
        return readValidDropboxes(cursor);
    }

    /**
     * 获取过期的文件列表
     *
     * @return List<Dropbox>
     */
    public List<Dropbox> getExpiredFiles() {
        String sql = "select * from cloud_disk_file_ where expired_time_ < ?  and is_overdue_report_=?";
        // The cutoff is server time plus 24*60*60*1000 = 86,400,000 ms, so entries expiring within
        // the next day also count. Only rows with is_overdue_report_ equal to '0' qualify.
        Cursor cursor = getReadDatabase().rawQuery(sql, new String[]{String.valueOf(DateUtils.getServerTime() + 24 * 60 * 60 * 1000), "0"});
        return readNonFailedDropboxes(cursor);
    }

    /**
     * 插入数据
     *
     * @param dropbox 要插入的数据
     * @return 插入的索引id，-1表示插入失败
     */
    public long insertFile(Dropbox dropbox) {
        // The cache is updated before the insert, so it holds the entry even if the insert fails
        // or the surrounding transaction rolls back.
        DropboxCache.getInstance().putDropbox(dropbox);
        return getWriteDatabase().insertWithOnConflict("cloud_disk_file_", null, DropboxMapper.toContentValues(dropbox), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
