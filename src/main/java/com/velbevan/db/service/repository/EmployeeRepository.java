/*
 * Keeps the employee_ table and EmployeeCache in step: saves and single lookups also put the
 * employee into the cache, and deletes remove it. Employees are keyed by user id together with
 * organisation code. The list lookups build an IN clause from TableHelper.joinQuoted and bind the
 * remaining value as a parameter. getEmployeesByUserIds fills gaps with placeholder employees,
 * getMissingUserIds reports those gaps instead, and searchEmployees matches a keyword against
 * several name columns within a set of organisations.
 */
package com.velbevan.db.service.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.cache.EmployeeCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.EmployeeDbHelper;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeRepository extends BaseDao {

    private static EmployeeRepository sInstance = new EmployeeRepository();

    private EmployeeRepository() {
    }

    public static EmployeeRepository getInstance() {
        return sInstance;
    }

    /**
     * The cache is filled only after the transaction ends without an exception. It receives the
     * whole input list, including any entry skipped for an empty id. Returns true whenever no
     * exception escapes.
     */
    public boolean saveEmployees(List<Employee> employeeList) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            for(Employee employee : employeeList) {
                if(TextUtils.isEmpty(String.valueOf(employee.id))) {
                    continue;
                }
                getWritableDatabase().insertWithOnConflict("employee_", "employee_id_", EmployeeDbHelper.getContentValues(employee), SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        EmployeeCache.getInstance().cacheEmployees(employeeList);

        return true;
    }

    public boolean saveEmployee(Employee employee) {
        // The cache is updated only when the insert did not report failure (-1).
        boolean result = getWritableDatabase().insertWithOnConflict("employee_", null, EmployeeDbHelper.getContentValues(employee), SQLiteDatabase.CONFLICT_REPLACE) != -1;
        if(result) {
            EmployeeCache.getInstance().cacheEmployee(employee);
        }

        return result;
    }


    public List<Employee> getEmployeesByUserIds(List<String> userIds, String orgId) {
        List<Employee> result = new ArrayList<>();
        // Keyed by user id, so if several rows share one, the last row read wins. The result comes
        // out in map order rather than in the order of userIds.
        Map<String, Employee> emplMap = new HashMap<>();
        // The ids are inlined into the SQL by TableHelper.joinQuoted; only orgId is bound as a
        // parameter.
        String sql = "select * from employee_ where  user_id_ in (" + TableHelper.joinQuoted(userIds) + ") and org_code_=?";
        DatabaseWrapper database = getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = database.rawQuery(sql, new String[]{orgId});
            while(cursor.moveToNext()){
                Employee employee = EmployeeDbHelper.fromCursor(cursor);
                emplMap.put(employee.userId, employee);
            }
            // user ids missing from the database still get a placeholder employee
            for(String userId : userIds) {
                // For userIds [a, b] with only a stored, the result holds the stored row for a and
                // a new Employee carrying just b and orgId.
                if(!emplMap.containsKey(userId)) {
                    Employee employee = new Employee();
                    employee.userId = userId;
                    employee.orgCode = orgId;
                    emplMap.put(userId, employee);
                }
            }
            result.addAll(emplMap.values());
            HandleInfoUtil.handleEmployeeInfo(result);
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public Employee getEmployee(String userId, String orgId) {
        Employee result = null;
        String sql = "select * from employee_ where user_id_ =? and org_code_ =? ";
        Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{userId, orgId});
        if(cursor != null) {
            // Only the first matching row is used, and it is cached before returning. Null is
            // returned when nothing matches or the cursor is null.
            if(cursor.moveToFirst()){
                result = EmployeeDbHelper.fromCursor(cursor);
                EmployeeCache.getInstance().cacheEmployee(result);
            }
            cursor.close();
        }

        return result;
    }

    public List<Employee> getEmployeesByOrgCodes(String userId, List<String> orgCodes) {
        List<Employee> result = new ArrayList<>();
        String sql = "select * from employee_ where org_code_ in (" + TableHelper.joinQuoted(orgCodes) + ") and user_id_= ?";

        DatabaseWrapper database = getWritableDatabase();
        Cursor cursor = null;
        try{
            cursor = database.rawQuery(sql, new String[]{userId});
            if(cursor != null) {
                while(cursor.moveToNext()){
                    Employee employee = EmployeeDbHelper.fromCursor(cursor);
                    // Loads the data schemas for the row's own org code, so one extra repository
                    // query runs for each employee returned.
                    employee.dataSchemaList = DataSchemaRepository.getInstance().getSchemasByOrgCode(employee.orgCode);
                    result.add(employee);

                    EmployeeCache.getInstance().cacheEmployee(employee);
                }
            }
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public List<String> getMissingUserIds(List<String> userIds, String orgId) {
        List<String> result = new ArrayList<>();
        String sql = "select user_id_ from employee_ where  user_id_ in (" + TableHelper.joinQuoted(userIds) + ") and org_code_=?";
        List<String> existUserIds = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, new String[]{orgId});
            // The column index is looked up once and reused for every row.
            int userIdIndex = cursor.getColumnIndex("user_id_");
            while(cursor.moveToNext()) {
                existUserIds.add(cursor.getString(userIdIndex));
            }
            // Membership is an exact string match against the ids that were found, and the order
            // and duplicates of userIds carry over. For example, userIds [a, b, c] with rows for a
            // and c returns [b].
            for(String queryId : userIds) {
                if(!existUserIds.contains(queryId)) {
                    result.add(queryId);
                }
            }
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return result;

    }

    /**
     * Always returns true, since execSQL reports no row count. The cache entry is removed whether
     * or not a row existed.
     */
    public boolean deleteEmployee(String orgCode, String userId) {
        String sql = "delete from employee_ where org_code_ = ? and user_id_= ?";
        getWritableDatabase().execSQL(sql, new String[]{orgCode, userId});
        EmployeeCache.getInstance().removeEmployee(userId, orgCode);
        return true;
    }

    public List<Employee> searchEmployees(Context context, String keyword, List<String> orgCodes) {
        String channelIdString;
        // With no org codes given, null or empty, the search spans every org code that
        // OrganizationRepository returns.
        if (CollectionUtil.isEmpty(orgCodes)) {
            List<String> myAllOrgs = OrganizationRepository.getInstance().getAllOrgCodes();
            channelIdString = " and (org_code_ in (" + TableHelper.joinQuoted(myAllOrgs) + "))";
        } else {
            channelIdString = " and (org_code_ in (" + TableHelper.joinQuoted(orgCodes) + "))";
        }
        List<Employee> result = new ArrayList<>();
        String sql = "select * from employee_ where (( " +
                "name_ like ? or " +
                "alias_ like ? or " +
                "pinyin_ like ? or " +
                " initial_ like ? or " +
                "mobile_ like ? " +
                " )" + channelIdString + ")";
        // The first four columns match the keyword anywhere in the value, while the mobile column
        // matches only as a prefix: keyword "138" finds mobile "13800" but not "0138". A % or _
        // inside the keyword acts as a LIKE wildcard. Results are not put in the cache.
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{"%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", "%" + keyword + "%", keyword + "%"});

        if(cursor != null) {
            while(cursor.moveToNext()) {
                Employee employee = EmployeeDbHelper.fromCursor(cursor);
                result.add(employee);
            }
            cursor.close();
        }
        return result;
    }

}
