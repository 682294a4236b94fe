package com.selnotro.atwork.modules.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.AppGroupAdapter;
import com.selnotro.atwork.app.service.loader.AppGroupListLoader;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.NativeApp;
import com.selnotro.atwork.modules.app.inter.AppRemoveListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.modules.main.helper.OrgSwitchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main screen's app tab: the current organization's apps in groups, with the switch to another
 * organization when the user has more than one. A long press on an app shows the groups' edit
 * button, which opens the sort screen; a tap on a title or beside the apps hides it again.
 */
public class AppFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<AppGroup>>, AppRemoveListener {

    private AppGroupAdapter adapter;

    private List<AppGroup> groups = new ArrayList<>();

    private final Map<String, NativeApp> nativeAppRemoveFlags = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AppGroupAdapter(getActivity());
        adapter.setRemoveListener(this);
        ((ListView) view.findViewById(R.id.lv_app_group)).setAdapter(adapter);

        View switchOrg = view.findViewById(R.id.tv_switch_org);
        switchOrg.setOnClickListener(v -> OrgSwitchHelper.switchOrgOnClick(getActivity(), this));
        OrgSwitchHelper.bindMultiOrgVisibility(switchOrg);
    }

    /** Also on the way back from the sort screen, whose order the apps then take. */
    @Override
    public void onResume() {
        super.onResume();
        refreshAppList();
    }

    /** The organization changed: its apps are loaded anew. */
    public void refreshAppList() {
        LoaderManager.getInstance(this).restartLoader(0, null, this).forceLoad();
    }

    @NonNull
    @Override
    public Loader<List<AppGroup>> onCreateLoader(int id, @Nullable Bundle args) {
        return new AppGroupListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<AppGroup>> loader, List<AppGroup> data) {
        groups = data;
        adapter.setItems(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<AppGroup>> loader) {
    }

    @Override
    public void removeComplete(AppGroup appGroup, App app) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public Map<String, NativeApp> getNativeAppRemoveFlagHashTable() {
        return nativeAppRemoveFlags;
    }

    @Override
    public void removeMode(boolean start) {
        for (AppGroup group : groups) {
            group.removeMode = start;
        }
        adapter.notifyDataSetChanged();
    }
}
