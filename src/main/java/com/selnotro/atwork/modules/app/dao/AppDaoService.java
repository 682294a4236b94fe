package com.selnotro.atwork.modules.app.dao;

import android.os.Handler;
import android.os.Looper;

import com.velbevan.db.service.repository.AppRepository;
import com.selnotro.atwork.infrastructure.model.app.App;

import java.util.List;

import thread.pool.DbExecutor;

/**
 * Runs app table queries on the database pool and answers on the main thread.
 */
public class AppDaoService {

    private static final AppDaoService INSTANCE = new AppDaoService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppDaoService getInstance() {
        return INSTANCE;
    }

    public void queryAppsByOrg(String orgCode, OnQueryAppsListener listener) {
        DbExecutor.getInstance().execute(() -> {
            List<App> apps = AppRepository.getInstance().getAppsByOrgId(orgCode);
            mainHandler.post(() -> listener.onResult(orgCode, apps));
        });
    }

    /** A null listener is not told. */
    public void deleteApp(String appId, OnDeleteAppListener listener) {
        DbExecutor.getInstance().execute(() -> {
            boolean result = AppRepository.getInstance().deleteApp(appId);
            if (null != listener) {
                mainHandler.post(() -> listener.onResult(result));
            }
        });
    }

    public interface OnQueryAppsListener {
        void onResult(String orgCode, List<App> apps);
    }

    public interface OnDeleteAppListener {
        void onResult(boolean result);
    }
}
