/*
 * Keeps each organisation's data schemas in the schemas_ table through one eagerly created shared
 * instance. saveEmployees replaces schemas one organisation at a time: it deletes the rows for an
 * employee's org code, then inserts that employee's schema list, all inside one transaction.
 * getSchemasByOrgCode reads them back and logs the query text first.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.DataSchemaMapper;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.ErrorLogUtil;
import com.selnotro.db.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class DataSchemaRepository extends BaseDao {
    private static final String TAG = "k";
    private static DataSchemaRepository instance = new DataSchemaRepository();

    private DataSchemaRepository(){

    }

    public static DataSchemaRepository getInstance(){
        return instance;
    }


    /**
     * Any exception propagates after endTransaction rolls back, so true is returned only when the
     * loop finishes. If two employees share an org code, only the later one's schemas remain,
     * because its delete removes the rows the earlier one just wrote.
     */
    public boolean saveEmployees(List<Employee> employees){
        DatabaseWrapper db = getWriteDatabase();
        db.beginTransaction();
        try {
        for (Employee employee : employees){
            deleteByOrgCode(employee.orgCode);
            saveDataSchemas(employee.dataSchemaList);
        }
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    public void saveDataSchemas(List<DataSchema> dataSchema){
        if (CollectionUtil.isEmpty(dataSchema)) {
            return;
        }

        for (DataSchema schema : dataSchema){
            // A schema whose mId renders as an empty string through String.valueOf is skipped.
            if (TextUtils.isEmpty(String.valueOf(schema.mId))){
                continue;
            }
            // Replacing on conflict lets a repeated schema overwrite its earlier row instead of
            // failing the insert.
            getWriteDatabase().insertWithOnConflict("schemas_", "data_schema_id_", DataSchemaMapper.toContentValues(schema), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<DataSchema> getSchemasByOrgCode(String orgCode){
        List<DataSchema> dataSchemaList = new ArrayList<>();
        String sql = "select * from schemas_ where org_code_=?";
        ErrorLogUtil.log(TAG, sql);
        // An org code with no rows yields an empty list, not null.
        Cursor cursor = getWriteDatabase().rawQuery(sql, new String[]{orgCode});

        if (null != cursor) {
            while (cursor.moveToNext()) {
                dataSchemaList.add(DataSchemaMapper.fromCursor(cursor));
            }
            cursor.close();
        }
        return dataSchemaList;
    }

    public boolean deleteByOrgCode(String orgCode){
        int result = getWriteDatabase().delete("schemas_", "org_code_ = ?", new String[]{orgCode});
        return -1 != result;
    }
}
