/*
 * Keeps watermark rows in watermark_, looked up by source id and an integer type. saveWatermark
 * insert-or-replaces the row built by WatermarkDbHelper. The delete methods return the number of
 * rows removed. getWatermark returns the first matching row, or null.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.WatermarkDbHelper;
import com.selnotro.atwork.infrastructure.model.Watermark;

public class WatermarkRepository extends BaseDao {

    private static final WatermarkRepository INSTANCE = new WatermarkRepository();

    public static final WatermarkRepository getInstance() {
        return INSTANCE;
    }


    public int deleteWatermark(Watermark watermark) {
        // The watermark's type is turned into its integer form, so this matches rows stored under
        // the same toInt value.
        return deleteWatermarkBySource(watermark.sourceId, watermark.type.toInt());
    }

    public int deleteWatermarkBySource(String sourceId, int type) {
        String selection = "source_id_ = ? and type_ = ?";
        return getWritableDb().delete("watermark_", selection, new String[]{sourceId, String.valueOf(type)});
    }

    public long saveWatermark(Watermark watermark) {
        ContentValues watermarkCV = WatermarkDbHelper.toContentValues(watermark);
        // Returns the new row id, or -1 on failure.
        return getWritableDb().insertWithOnConflict("watermark_", "", watermarkCV, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when the cursor is null or has no rows. Only the first row is read.
     */
    public Watermark getWatermark(String sourceId, int type) {
        Watermark watermark = null;
        Cursor cursor = BaseDao.getReadableDb().rawQuery("select * from watermark_ where source_id_ = ? and type_ = ?", new String[]{sourceId, String.valueOf(type)});
        if (cursor == null) return null;
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        cursor.moveToFirst();
        watermark = WatermarkDbHelper.fromCursor(cursor);
        cursor.close();
        return watermark;
    }



}
