package com.selnotro.atwork.modules.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.ServiceAppAdapter;
import com.selnotro.atwork.app.service.loader.AppListLoader;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.main.helper.OrgSwitchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's app tab: the current organization's apps, with the switch to another
 * organization when the user has more than one.
 */
public class AppFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<App>> {

    private ServiceAppAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rw_app);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new ServiceAppAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        View switchOrg = view.findViewById(R.id.tv_switch_org);
        switchOrg.setOnClickListener(v -> OrgSwitchHelper.switchOrgOnClick(getActivity(), this));
        OrgSwitchHelper.bindMultiOrgVisibility(switchOrg);
        LoaderManager.getInstance(this).initLoader(0, null, this).forceLoad();
    }

    /** The organization changed: its apps are loaded anew. */
    public void refreshAppList() {
        LoaderManager.getInstance(this).restartLoader(0, null, this).forceLoad();
    }

    @NonNull
    @Override
    public Loader<List<App>> onCreateLoader(int id, @Nullable Bundle args) {
        return new AppListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<App>> loader, List<App> data) {
        adapter.updateApps(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<App>> loader) {
    }
}
