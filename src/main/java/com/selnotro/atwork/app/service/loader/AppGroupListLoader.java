package com.selnotro.atwork.app.service.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.dbHelper.AppDbHelper;
import com.velbevan.db.service.repository.AppRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.appEnum.AppKind;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.AppSortPrefs;
import com.selnotro.atwork.modules.app.model.AppGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the current organization's apps for the app tab and its sort screen, off the main thread:
 * a group for each kind of app, as a title row (type 0) and a row of its apps (type 1). The apps
 * stand in the order the user gave them (AppSortPrefs); the others follow by title.
 */
public class AppGroupListLoader extends AsyncTaskLoader<List<AppGroup>> {

    private static final int[] KIND_TITLES = {R.string.my_service_app, R.string.app_kind_light_app, R.string.app_kind_native_app, R.string.app_kind_system_app};

    public AppGroupListLoader(Context context) {
        super(context);
    }

    @Override
    public List<AppGroup> loadInBackground() {
        Context context = getContext();
        String orgCode = AppSettings2.getInstance().getCurrentOrgCode(context);
        return groupApps(context, AppRepository.getInstance().getAccessApps(orgCode), AppSortPrefs.getInstance().getSortedAppIds(context, orgCode));
    }

    static List<AppGroup> groupApps(Context context, List<App> apps, List<String> sortedAppIds) {
        List<AppGroup> groups = new ArrayList<>();
        for (AppKind kind : AppKind.values()) {
            List<App> kindApps = new ArrayList<>();
            for (App app : apps) {
                if (kind == AppDbHelper.kindOf(app)) {
                    kindApps.add(app);
                }
            }
            if (kindApps.isEmpty()) {
                continue;
            }
            String name = context.getString(KIND_TITLES[kind.ordinal()]);
            AppGroup group = new AppGroup(name, kindApps, 1);
            group.sortApps();
            // A stable sort: apps the user has not placed keep their title order, after the others.
            Collections.sort(group.apps, (lhs, rhs) -> Integer.compare(indexOf(sortedAppIds, lhs), indexOf(sortedAppIds, rhs)));
            groups.add(new AppGroup(name, 0));
            groups.add(group);
        }
        return groups;
    }

    private static int indexOf(List<String> sortedAppIds, App app) {
        int index = sortedAppIds.indexOf(app.appId);
        return -1 == index ? Integer.MAX_VALUE : index;
    }
}
