package com.selnotro.atwork.modules.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.AppGroupCommonAdapter;
import com.selnotro.atwork.app.service.loader.AppGroupListLoader;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.AppSortPrefs;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.support.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app tab's sort screen: the groups of the app tab, where a tap moves an app one place ahead
 * in its group. Each move is kept for the login user and the current organization, and the app tab
 * shows it when it comes back.
 */
public class AppListCustomSortActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<AppGroup>> {

    private AppGroupCommonAdapter adapter;

    private List<AppGroup> groups = new ArrayList<>();

    public static class AppSortLauncher {

        public static Intent createIntent(Context context) {
            return new Intent(context, AppListCustomSortActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list_custom_sort);
        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.edit_custom_sort_app);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());

        adapter = new AppGroupCommonAdapter(this);
        adapter.setCustomModeIcon(R.drawable.bg_app_custom_sort_item);
        adapter.setClickListener(this::moveAhead);
        ((ListView) findViewById(R.id.lv_app_custom_sort)).setAdapter(adapter);
        LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
    }

    private void moveAhead(App app) {
        List<String> appIds = new ArrayList<>();
        for (AppGroup group : groups) {
            int index = group.apps.indexOf(app);
            if (0 < index) {
                Collections.swap(group.apps, index, index - 1);
            }
            for (App groupApp : group.apps) {
                appIds.add(groupApp.appId);
            }
        }
        AppSortPrefs.getInstance().setSortedAppIds(this, AppSettings2.getInstance().getCurrentOrgCode(this), appIds);
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Loader<List<AppGroup>> onCreateLoader(int id, @Nullable Bundle args) {
        return new AppGroupListLoader(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<AppGroup>> loader, List<AppGroup> data) {
        groups = data;
        adapter.setItems(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<AppGroup>> loader) {
    }
}
