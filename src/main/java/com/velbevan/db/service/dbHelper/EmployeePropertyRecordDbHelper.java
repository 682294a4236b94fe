/*
 * Defines the employee_property_record_ table, keyed by data_schema_id_ with every other column as
 * text, and creates it in onCreate; onUpgrade leaves an existing table unchanged.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.DatabaseWrapper;

public class EmployeePropertyRecordDbHelper implements DBHelper {

    /**
     * Each data_schema_id_ may appear in only one row because it is the primary key.
     */
    private final static String CREATE_EMPLOYEE_PROPERTY_RECORD = "create table employee_property_record_ ( data_schema_id_ text  primary key "
            + ",alias_ text "
            + ",name_ text "
            + ",property_ text "
            + ",value_ text "
            + ",contact_id_ text "
            + " ) ";

    @Override
    public void onCreate(DatabaseWrapper db) {

        db.execSQL(CREATE_EMPLOYEE_PROPERTY_RECORD);

    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {

    }
}
