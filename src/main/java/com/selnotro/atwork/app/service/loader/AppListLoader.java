package com.selnotro.atwork.app.service.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.AppRepository;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;

import java.util.List;

/**
 * Loads the current organization's service numbers from the app table, off the main thread.
 */
public class AppListLoader extends AsyncTaskLoader<List<App>> {

    public AppListLoader(Context context) {
        super(context);
    }

    @Override
    public List<App> loadInBackground() {
        return AppRepository.getInstance().getServeNoApps(AppSettings2.getInstance().getCurrentOrgCode(getContext()));
    }
}
