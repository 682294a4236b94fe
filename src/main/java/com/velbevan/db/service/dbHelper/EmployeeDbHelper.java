package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates employee_, one row per user and organization, and converts Employee to and from its
 * rows. The columns that the searches read stand apart; the whole employee is kept as JSON in
 * data_.
 */
public class EmployeeDbHelper implements DBHelper {

    private final static String CREATE_EMPLOYEE = "create table employee_ ( employee_id_ text  primary key "
            + ",user_id_ text "
            + ",org_code_ text "
            + ",name_ text "
            + ",alias_ text "
            + ",pinyin_ text "
            + ",initial_ text "
            + ",mobile_ text "
            + ",data_ text "
            + " ) ";

    /**
     * employee_id_ joins the user and the organization, so one user has a row in each of his
     * organizations. initial_ is the first letter of the pinyin.
     */
    public static ContentValues getContentValues(Employee employee) {
        ContentValues values = new ContentValues();
        values.put("employee_id_", employee.userId + "@" + employee.orgCode);
        values.put("user_id_", employee.userId);
        values.put("org_code_", employee.orgCode);
        values.put("name_", employee.displayName);
        values.put("alias_", employee.username);
        values.put("pinyin_", employee.pinyin);
        values.put("initial_", TextUtils.isEmpty(employee.pinyin) ? "" : employee.pinyin.substring(0, 1));
        values.put("mobile_", employee.mobile);
        values.put("data_", new Gson().toJson(employee));
        return values;
    }

    public static Employee fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), Employee.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_EMPLOYEE);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
