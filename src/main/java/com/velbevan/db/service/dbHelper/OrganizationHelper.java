package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates orgs_, the organizations the user belongs to, and converts Organization to and from its
 * rows. create_ is when the row was first written, which orders the organizations; the whole
 * organization is kept as JSON in data_.
 */
public class OrganizationHelper implements DBHelper {

    private final static String CREATE_ORGS = "create table orgs_ ( org_code_ text  primary key "
            + ",create_ integer "
            + ",data_ text "
            + " ) ";

    public static ContentValues toContentValues(Organization organization) {
        ContentValues values = new ContentValues();
        values.put("org_code_", organization.orgCode);
        values.put("create_", System.currentTimeMillis());
        values.put("data_", new Gson().toJson(organization));
        return values;
    }

    public static Organization fromCursor(Cursor c) {
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), Organization.class);
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_ORGS);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
