package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.app.LightApp;

/**
 * What the apps keep on this device: the index page of each light app's unpacked data package.
 */
public class AppSharedStore {

    private static final String SP_NAME = "app_shared_store";

    public static void saveIndexHtml(Context context, LightApp lightApp, String indexHtml) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString("index_html_" + lightApp.appId, indexHtml).apply();
    }
}
