/*
 * Keeps one click count per item id and Type in click_statistics_. Each count is stored as the
 * decimal text of a BigInteger, so it is not bounded by a column integer. saveClick writes the
 * whole count a ClickEvent carries, and getStatistics rebuilds the events of one type and sorts
 * them.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.selnotro.atwork.infrastructure.model.clickStatistics.ClickEvent;
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The click counts in click_statistics_.
 */
public class ClickStatisticsRepository extends BaseDao {

    private static final ClickStatisticsRepository INSTANCE = new ClickStatisticsRepository();

    public static ClickStatisticsRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The clicked items of the kind, most clicked first.
     */
    public ArrayList<ClickEvent> getStatistics(Type type) {
        ArrayList<ClickEvent> events = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select id_, count_ from click_statistics_ where type_ = ?", new String[]{type.name()});
        try {
            while (cursor.moveToNext()) {
                ClickEvent event = new ClickEvent(cursor.getString(0), type);
                // count_ is read back as text and parsed, matching the toString that saveClick
                // writes; for example, a stored "12" becomes BigInteger 12.
                event.setCount(new BigInteger(cursor.getString(1)));
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        // The order comes from ClickEvent's own compareTo.
        Collections.sort(events);
        return events;
    }

    public boolean saveClick(ClickEvent clickEvent) {
        ContentValues values = new ContentValues();
        values.put("id_", clickEvent.getId());
        values.put("type_", clickEvent.getType().name());
        values.put("count_", clickEvent.getCount().toString());
        // The row is replaced rather than added to, so the caller must pass the already
        // incremented total.
        return -1 != getWritableDatabase().insertWithOnConflict("click_statistics_", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
