/*
 * Reads, saves and deletes organisation applications in org_apply_, mapping rows through
 * OrgApplyDbHelper.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.OrgApplyDbHelper;
import com.selnotro.atwork.infrastructure.model.orgization.OrgApply;

import java.util.ArrayList;
import java.util.List;

public class OrgApplyRepository extends BaseDao {

    private static final OrgApplyRepository instance = new OrgApplyRepository();

    private OrgApplyRepository() {

    }

    public static OrgApplyRepository getInstance() {
        return instance;
    }

    public List<OrgApply> getOrgApplies() {
        List<OrgApply> orgApplies = new ArrayList<>();

        Cursor cursor = null;
        try {
            // Newest last_msg_time_ first. Any exception is logged and the rows collected so far
            // are returned, so the result may be partial but is never null.
            String sql = "select * from org_apply_ order by last_msg_time_ desc";
            cursor = getReadableDatabase().rawQuery(sql, new String[]{});
            while (cursor.moveToNext()) {
                OrgApply orgApply = OrgApplyDbHelper.fromCursor(cursor);
                orgApplies.add(orgApply);
            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return orgApplies;
    }

    /**
     * True only when at least one row with that org code was removed.
     */
    public boolean deleteOrgApply(String orgCode) {
        int rows = getWritableDatabase().delete("org_apply_", "org_code_ = ?",  new String[]{orgCode});
        return rows != 0;
    }

    public boolean saveOrgApply(OrgApply orgApply) {
        // Replace on conflict; -1 from the insert means failure and gives false.
        long result = getWritableDatabase().insertWithOnConflict("org_apply_", null, OrgApplyDbHelper.getContentValues(orgApply), SQLiteDatabase.CONFLICT_REPLACE);

        return -1 != result;
    }

}
