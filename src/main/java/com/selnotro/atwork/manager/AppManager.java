/*
 * Looks up apps by id in three tiers: the in-memory AppCache, the AppRepository table, then the
 * server. It also syncs an organization's whole list from the server into the table. Lookup and
 * sync share the server-side JSON handling: resultOf unwraps the reply and toApp builds the right
 * App subclass. The async methods run on AsyncTaskExecutor and answer on the main thread through
 * listeners, which also receive network failures through ErrorDispatcher.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velbevan.cache.AppCache;
import com.velbevan.db.service.repository.AppRepository;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.NativeApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.model.app.SystemApp;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKind;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * The organizations' apps: found in memory, then in the app table, then asked of the server
 * (and kept); an organization's list is synced from the server into the table.
 */
public class AppManager {

    /**
     * The single shared instance, also returned by getInstance; the class keeps no state of its
     * own, which all lives in the cache and the table.
     */
    public static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /** Blocking; the server is asked only when neither memory nor the table has the app. */
    public App queryAppInSync(Context context, String appId, String orgCode) {
        App app = AppCache.getInstance().getApp(appId);
        if (null == app) {
            // An app found in the table is put into memory, so the next lookup stops at the first
            // tier.
            app = AppRepository.getInstance().getApp(appId);
            if (null != app) {
                AppCache.getInstance().putApp(app);
            }
        }
        if (null == app) {
            // fetchApp saves a fetched app to the table only, so it reaches memory on the
            // following lookup; a failed or empty reply leaves null.
            app = fetchApp(context, appId, orgCode).app;
        }
        return app;
    }

    public App queryApp(Context context, String appId, String orgCode) {
        return queryAppInSync(context, appId, orgCode);
    }

    public void queryApp(Context context, String appId, String orgCode, GetAppFromMultiListener listener) {
        getAppFromMulti(context, appId, orgCode, listener);
    }

    /**
     * The lookup runs off the main thread; listener.onSuccess or the failure dispatch runs back on
     * the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void getAppFromMulti(Context context, String appId, String orgCode, GetAppFromMultiListener listener) {
        new AsyncTask<Void, Void, AppResult>() {
            @Override
            protected AppResult doInBackground(Void... voids) {
                App app = AppCache.getInstance().getApp(appId);
                if (null == app) {
                    app = AppRepository.getInstance().getApp(appId);
                }
                if (null != app) {
                    AppCache.getInstance().putApp(app);
                    return new AppResult(app, null);
                }
                return fetchApp(context, appId, orgCode);
            }

            @Override
            protected void onPostExecute(AppResult result) {
                // A null app means fetchApp ran, so result.response is set and can be dispatched.
                if (null != result.app) {
                    listener.onSuccess(result.app);
                } else {
                    ErrorDispatcher.dispatch(result.response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** The org's list from the server replaces its stored apps. */
    @SuppressLint("StaticFieldLeak")
    public void syncAppList(Context context, String orgCode, OnSyncAppListListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... voids) {
                // The URL template takes the org code and then the access token, in that order.
                String url = String.format(ApiUrls.getInstance().getOrgAppsUrl(), orgCode,
                        LoginUserInfo.getInstance().getLoginUserAccessToken(context));
                NetResponse response = HttpClient.getInstance().get(url);
                // On a failed request the table is left as it was.
                if (!response.isSuccess()) {
                    return response;
                }
                List<App> apps = new ArrayList<>();
                // The reply is read from response.requestTag; an unparsable reply or a missing or
                // non-array "result" leaves the list empty, and then every stored app of the org
                // is deleted below.
                JsonElement result = resultOf(response.requestTag);
                if (null != result && result.isJsonArray()) {
                    for (JsonElement element : (JsonArray) result) {
                        App app = toApp(element.getAsJsonObject());
                        // An app whose JSON has no orgId is filed under the org that was asked
                        // for, so getAppsByOrgId finds it on the next sync.
                        if (null == app.orgId) {
                            app.orgId = orgCode;
                        }
                        apps.add(app);
                    }
                }
                // Stored apps the new list does not contain, by App's equals, are deleted and then
                // the new list is merged: stored A, B, C against server A, C, D deletes B and
                // merges A, C, D.
                List<String> oldIds = new ArrayList<>();
                for (App old : AppRepository.getInstance().getAppsByOrgId(orgCode)) {
                    if (!apps.contains(old)) {
                        oldIds.add(old.appId);
                    }
                }
                AppRepository.getInstance().deleteApps(oldIds);
                AppRepository.getInstance().mergeApps(apps);
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Clears only the memory cache; the org's rows in the table remain.
     */
    public void removeAppsByOrg(String orgCode) {
        AppCache.getInstance().removeAppsByOrg(orgCode);
    }

    /** The path of the index.html in an unzipped data package, or "" when it holds none. */
    public String loadIndexHtml(String dirPath) {
        File index = findIndexHtml(new File(dirPath));
        return null == index ? "" : index.getAbsolutePath();
    }

    /**
     * Checks this folder's files first, then walks the subfolders depth first, so root/index.html
     * wins over root/a/index.html; the name matches regardless of case.
     */
    private File findIndexHtml(File dir) {
        // listFiles gives null for a path that is not a readable folder, which ends this branch
        // with null.
        File[] files = dir.listFiles();
        if (null == files) {
            return null;
        }
        for (File file : files) {
            if (file.isFile() && "index.html".equalsIgnoreCase(file.getName())) {
                return file;
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File index = findIndexHtml(file);
                if (null != index) {
                    return index;
                }
            }
        }
        return null;
    }

    private AppResult fetchApp(Context context, String appId, String orgCode) {
        // The template's arguments are the app id, the org code and the token, in that order.
        String url = String.format(ApiUrls.getInstance().getQueryAppUrl(), appId, orgCode,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        NetResponse response = HttpClient.getInstance().get(url);
        App app = null;
        if (response.isSuccess()) {
            JsonElement result = resultOf(response.requestTag);
            if (null != result && result.isJsonObject()) {
                app = toApp(result.getAsJsonObject());
                if (null == app.orgId) {
                    app.orgId = orgCode;
                }
                AppRepository.getInstance().saveApp(app);
            }
        }
        // The response is returned even on success, so a caller left with a null app can still
        // dispatch the failure.
        return new AppResult(app, response);
    }

    /**
     * Returns the top-level "result" member, or null when parsing fails; the exception is printed,
     * not thrown.
     */
    private static JsonElement resultOf(String body) {
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            return json.get("result");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The app's "kind" picks the class: a service number, a native, system or light app. */
    private static App toApp(JsonObject json) {
        // A missing or JSON-null "kind" leaves kind null.
        AppKind kind = json.has("kind") && !json.get("kind").isJsonNull() ? AppKind.fromStringValue(json.get("kind").getAsString()) : null;
        // LightApp is the fallback for a null kind or any kind not tested below.
        Class<? extends App> type = LightApp.class;
        if (AppKind.ServeNo == kind) {
            type = ServiceApp.class;
        } else if (AppKind.NativeApp == kind) {
            type = NativeApp.class;
        } else if (AppKind.SystemApp == kind) {
            type = SystemApp.class;
        }
        return new Gson().fromJson(json, type);
    }

    /**
     * app is null when nothing was found; response is null when the app came from memory or the
     * table, and callers read it only when app is null.
     */
    private static class AppResult {
        final App app;
        final NetResponse response;

        AppResult(App app, NetResponse response) {
            this.app = app;
            this.response = response;
        }
    }

    public interface GetAppFromMultiListener extends NetWorkFailListener {
        void onSuccess(App app);
    }

    public interface OnSyncAppListListener extends NetWorkFailListener {
        void onSuccess();
    }
}
