/*
 * Reads every shield id stored in customer_message_notice_. getInstance returns the shared
 * instance, creating it under a lock if the field is null.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;

import com.velbevan.db.service.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class ShieldIdRepository extends BaseDao {
    private static final String TAG = "j";
    private static ShieldIdRepository instance = new ShieldIdRepository();

    public static ShieldIdRepository getInstance() {
        synchronized (TAG) {
            if (instance == null){
                instance = new ShieldIdRepository();
            }

            return instance;
        }
    }

    public List<String> getShieldIds() {
        Cursor cursor = null;
        List<String> shieldIds = new ArrayList<>();
        try {
            String sql = "select shield_id_ from customer_message_notice_";

            // Values come in the order the cursor gives them, with no ORDER BY and no
            // de-duplication; an empty table yields an empty list.
            cursor = getReadDatabase().rawQuery(sql,new String[]{});

            while (cursor.moveToNext()){
                shieldIds.add(cursor.getString(cursor.getColumnIndex("shield_id_")));
            }
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return shieldIds;
    }
}
