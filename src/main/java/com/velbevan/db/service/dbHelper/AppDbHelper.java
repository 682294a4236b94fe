/*
 * Defines the app_ table and converts App objects to and from its rows. toContentValues fills the
 * searchable columns and writes the whole app as JSON into data_, tagged with the kind that kindOf
 * gives. fromCursor reads kind_ back, and classOf picks the subclass that Gson decodes data_ into,
 * so kindOf and classOf must stay each other's inverse.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.NativeApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.model.app.SystemApp;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKind;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppType;
import com.selnotro.atwork.infrastructure.utils.text.pinyin.PinyinHelper;
import com.selnotro.db.DatabaseWrapper;

/**
 * Creates app_, one row per app, and converts App to and from its rows. The columns that
 * AppRepository's queries read stand apart; the whole app is kept as JSON in data_, read back as
 * the class its kind_ names. biometric_authentication_ is added by AppRepository's migration.
 */
public class AppDbHelper implements DBHelper {

    private final static String CREATE_APP = "create table app_ ( app_id_ text primary key "
            + ",org_id_ text "
            + ",domain_id_ text "
            + ",name_ text "
            + ",pinyin_ text "
            + ",kind_ text "
            + ",app_type_ integer "
            + ",show_in_market_ text "
            + ",menu_ text "
            + ",shortcut_data_ text "
            + ",data_ text "
            + " ) ";

    /**
     * Checks one subclass at a time; any App that is none of the three, a plain App included, is
     * stored as LightApp.
     */
    public static AppKind kindOf(App app) {
        if (app instanceof ServiceApp) {
            return AppKind.ServeNo;
        }
        if (app instanceof NativeApp) {
            return AppKind.NativeApp;
        }
        if (app instanceof SystemApp) {
            return AppKind.SystemApp;
        }
        return AppKind.LightApp;
    }

    /**
     * Inverse of kindOf. An unknown or null kind falls back to LightApp, so a row with an
     * unrecognised kind_ is still decoded, as a light app.
     */
    private static Class<? extends App> classOf(AppKind kind) {
        if (AppKind.ServeNo == kind) {
            return ServiceApp.class;
        }
        if (AppKind.NativeApp == kind) {
            return NativeApp.class;
        }
        if (AppKind.SystemApp == kind) {
            return SystemApp.class;
        }
        return LightApp.class;
    }

    /** menu_ and shortcut_data_ are left out: their own updates write them. */
    public static ContentValues toContentValues(App app) {
        ContentValues values = new ContentValues();
        values.put("app_id_", app.appId);
        values.put("org_id_", app.orgId);
        values.put("domain_id_", app.domainId);
        values.put("name_", app.title);
        // A null title gives an empty pinyin rather than a call to PinyinHelper with null.
        values.put("pinyin_", null == app.title ? "" : PinyinHelper.getPinyin(app.title));
        values.put("kind_", kindOf(app).stringValue());
        // Only native apps carry their own type, mapped through AppType.toAppType; every other
        // kind is stored as Access, so a ServiceApp writes AppType.Access.intValue().
        values.put("app_type_", (app instanceof NativeApp ? AppType.toAppType(((NativeApp) app).appType) : AppType.Access).intValue());
        values.put("show_in_market_", "1");
        values.put("data_", new Gson().toJson(app));
        return values;
    }

    /**
     * Needs kind_ and data_ in the cursor's projection. The app is built from data_ alone, so no
     * other column is read back.
     */
    public static App fromCursor(Cursor c) {
        AppKind kind = AppKind.fromStringValue(c.getString(c.getColumnIndex("kind_")));
        return new Gson().fromJson(c.getString(c.getColumnIndex("data_")), classOf(kind));
    }

    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_APP);
    }

    /**
     * Leaves app_ as it is on every version change.
     */
    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
    }
}
