/*
 * Shows the user's service apps in a vertical list inside a fragment that has its own title bar.
 * initViews looks up the views. onViewCreated then sets the title, builds the RecyclerView with an
 * adapter over an empty list, and hooks up the back button. Each onStart asks the LoaderManager
 * for loader 0 and forces a load. The loader's result arrives in onLoadFinished and is handed to
 * the adapter.
 */
package com.selnotro.atwork.modules.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.app.adapter.ServiceAppAdapter;
import com.selnotro.atwork.app.service.loader.AppListLoader;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends BackHandledFragment implements LoaderManager.LoaderCallbacks<List<App>>{

    private ImageView backButton;
    private TextView titleText;
    private View titleBarLayout;

    private RecyclerView recyclerView;
    private ServiceAppAdapter adapter;

    private View fakeStatusBar;

    /**
     * Starts empty and the adapter is created over it, so the list shows nothing until the first
     * load finishes.
     */
    private List<App> appList = new ArrayList<>();

    @Override
    protected void initViews(View view) {
        fakeStatusBar = view.findViewById(R.id.v_fake_statusbar);
        recyclerView = view.findViewById(R.id.rw_app);
        backButton = view.findViewById(R.id.title_bar_common_back);
        titleBarLayout = view.findViewById(R.id.layout_app_title);
        // The title text is looked up inside the title bar layout, so titleBarLayout must be found
        // on the line before.
        titleText = this.titleBarLayout.findViewById(R.id.title_bar_common_title);
    }

    private void initRecyclerView(){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before onLoadFinished runs, because that callback calls
        // updateApps on it.
        adapter = new ServiceAppAdapter(getActivity(), this.appList);
        this.recyclerView.setAdapter(adapter);
    }

    private void registerListener(){
        this.backButton.setOnClickListener(view -> finish());
    }

    @Override
    protected View createTitleView() {
        // Returns null and supplies no separate title view; the inflated layout already carries
        // its own title bar (layout_app_title).
        return null;
    }

    @Override
    protected boolean onBackPressed() {
        // Back does the same thing as the title bar back button: it calls finish.
        finish();
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_list, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses loader 0 if it already exists. forceLoad makes it load again on every
        // start, so the list is fetched afresh each time the fragment becomes visible.
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses titleText, so initViews must have run before this point or this line fails.
        this.titleText.setText(R.string.my_service_app);
        initRecyclerView();
        registerListener();
    }

    @NonNull
    @Override
    public Loader<List<App>> onCreateLoader(int id, @Nullable Bundle args) {
        return new AppListLoader(getActivity());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<App>> loader, List<App> data) {
        // The loader result goes straight to the adapter; appList is not updated here.
        adapter.updateApps(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<App>> loader) {

    }
}
