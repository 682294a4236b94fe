/*
 * Keeps organization rows in the orgs_ table keyed by org_code_, with OrganizationHelper mapping
 * between rows and Organization models. Saves and bulk deletes each run in one transaction. Codes
 * for the login user come from OrgRelationshipRepository, using the user id that LoginUserInfo
 * gives for the context. getCachedOrgCodes first reads OrganizationCache and uses that lookup only
 * when the cache returns null.
 */
package com.velbevan.db.service.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.cache.OrganizationCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.OrganizationHelper;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.List;

public class OrganizationRepository extends BaseDao {

    public static OrganizationRepository instance = new OrganizationRepository();

    private OrganizationRepository() {

    }

    public static OrganizationRepository getInstance() {
        return instance;
    }

    /**
     * Organizations with an empty orgCode are skipped. The others are upserted with
     * CONFLICT_REPLACE and the insert result is logged. Returns true only when the loop finishes
     * and setTransactionSuccessful runs. Any exception is printed and gives false. endTransaction
     * has its own try so that a failure there cannot escape either.
     */
    public boolean saveOrganizations(List<Organization> orgs) {
        boolean isSuccess = false;
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Organization org : orgs) {
                if (TextUtils.isEmpty(org.orgCode)) {
                    continue;
                }
                long insertResult = db.insertWithOnConflict("orgs_", null, OrganizationHelper.toContentValues(org), SQLiteDatabase.CONFLICT_REPLACE);
                LogUtil.info("insert result ->" + insertResult);
            }
            db.setTransactionSuccessful();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Each id is deleted through deleteOrganization between beginTransaction and endTransaction.
     * flag holds only the last call's result, which is always true, so false comes only from an
     * exception, and in that case nothing is committed. An empty list returns true.
     */
    public boolean deleteOrganizations(List<String> orgIds) {
        DatabaseWrapper db = getWritableDatabase();
        boolean flag = true;
        try {
            db.beginTransaction();
            for (String orgId : orgIds) {
                flag = deleteOrganization(orgId);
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
     * Codes come back with the oldest create_ first. A null cursor gives an empty list.
     */
    public List<String> getOrgCodes() {
        List<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("select org_code_ from orgs_ order by create_ asc", new String[0]);
        if (cursor == null) {
            return list;
        }

        while (cursor.moveToNext()) {
            list.add(cursor.getString(cursor.getColumnIndex("org_code_")));
        }
        cursor.close();
        return list;
    }


    /**
     * No ordering is applied. The cursor is closed in finally, even when reading fails partway.
     */
    public List<String> getAllOrgCodes() {
        List<String> orgCodes = new ArrayList<>();
        DatabaseWrapper db = getReadableDatabase();

        String sql = "select org_code_ from orgs_";
        Cursor cursor = db.rawQuery(sql, new String[0]);
        if (null != cursor) {
            try {
                while (cursor.moveToNext()) {
                    String orgCode = cursor.getString(0);
                    orgCodes.add(orgCode);
                }
            } catch (Exception e) {
                // keep the codes read so far
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }

        }
        return orgCodes;
    }

    /**
     * Only a null from the cache triggers the fallback. An empty cached list is returned as it is.
     */
    public List<String> getCachedOrgCodes(Context context) {
        List<String> orgCodes = OrganizationCache.getInstance().getIds();
        if (null == orgCodes) {
            orgCodes = OrgRelationshipRepository.getInstance().getTypeZeroOrgCodes(LoginUserInfo.getInstance().getLoginUserId(context));
        }
        return orgCodes;
    }


    public List<String> getLoginUserOrgCodes(Context context) {
        return OrgRelationshipRepository.getInstance().getTypeZeroOrgCodes(LoginUserInfo.getInstance().getLoginUserId(context));

    }

    /**
     * Returns the organization whose org_code_ matches, or null when there is none.
     */
    public Organization getOrganization(String orgId) {
        DatabaseWrapper db = getWritableDatabase();
        String sql = "select * from orgs_ where org_code_ = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{orgId});
        Organization org = null;
        if (null != cursor && cursor.moveToNext()) {
            org = OrganizationHelper.fromCursor(cursor);
            cursor.close();
        }
        return org;
    }


    public List<Organization> getOrganizations(List<String> orgCodes) {
        List<Organization> results = new ArrayList<>();
        // The codes are written into the SQL text by TableHelper.joinQuoted, which is why no bind
        // arguments are passed.
        String sql = "select * from orgs_ where org_code_ in (" + TableHelper.joinQuoted(orgCodes) + ")";

        DatabaseWrapper db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (null != cursor) {
            while (cursor.moveToNext()) {
                results.add(OrganizationHelper.fromCursor(cursor));
            }
            cursor.close();
        }

        return results;
    }


    /**
     * Returns true whether or not a row matched. An exception from execSQL propagates to the
     * caller.
     */
    public boolean deleteOrganization(String orgId) {
        String sql = "delete from orgs_ where org_code_ = ?";
        DatabaseWrapper db = getWritableDatabase();
        db.execSQL(sql, new String[]{orgId});
        return true;
    }


    public interface OnLocalOrganizationListener {
        void onLocalOrganizationCallback(Object... objects);
    }


}
