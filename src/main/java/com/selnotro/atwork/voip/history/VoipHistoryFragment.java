/*
 * Shows past VoIP meeting groups, with a search bar and a button that starts a new call. onCreate
 * registers a local refresh receiver, onViewCreated wires the listeners, and onActivityCreated
 * builds the adapter. onStart and each refresh broadcast rerun the loader, and its result replaces
 * the list contents. Starting a call fetches the login user, and SelectUserCallback then opens the
 * user picker. When the picker returns OK for request code 1, the user is fetched again and the
 * call-mode screen opens with the picked users plus that user.
 */
package com.selnotro.atwork.voip.history;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.feature.search.fragment.SearchDialogFragment;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.voip.activity.VoipSelectModeActivity;
import com.selnotro.atwork.modules.voip.adapter.VoipMeetingGroupAdapter;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class VoipHistoryFragment extends BackHandledFragment implements LoaderManager.LoaderCallbacks<List<VoipMeetingGroup>> {

    /**
     * SelectUserCallback also sets this as the picker's hint.
     */
    static final String TAG = VoipHistoryFragment.class.getSimpleName();

    private ImageView backButton;

    private TextView titleView;

    private SearchHeadView searchHeadView;

    private TextView startVoipButton;

    private RecyclerView historyRecyclerView;

    private VoipMeetingGroupAdapter adapter;

    /**
     * Created once in initData and handed to the adapter; onLoadFinished clears and refills this
     * same instance, then notifies the adapter.
     */
    private List<VoipMeetingGroup> meetingGroups;

    /**
     * Reloads the history only for a broadcast whose action is exactly "action_refresh", the
     * string sendRefreshBroadcast sends. It is registered in onCreate and unregistered in
     * onDestroy, so it stays active for the fragment's whole life, not only while the view exists.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_refresh".equals(intent.getAction())) {
                loadData();
            }
        }
    };

    private void initTexts() {
        //标题
        titleView.setText(R.string.label_voip_meeting_chat_pop);
        //搜索
        searchHeadView.setHint(R.string.voip_search_tip);
    }

    /**
     * Static, so any code can make every registered instance of this fragment reload; the action
     * string must match the one in the filter and in the receiver's check.
     */
    public static void sendRefreshBroadcast() {
        Intent intent = new Intent("action_refresh");
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    private void initData() {
        meetingGroups = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new VoipMeetingGroupAdapter(this.getActivity(), meetingGroups);
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        historyRecyclerView.setAdapter(adapter);
    }

    /**
     * After the first call, initLoader with id 0 returns the existing loader instead of creating
     * one, and forceLoad makes it query again anyway. Each call, from onStart or a broadcast,
     * therefore delivers fresh data to onLoadFinished.
     */
    private void loadData() {
        getLoaderManager().initLoader(0, null, this).forceLoad();
    }

    private void registerListener() {
        backButton.setOnClickListener((v -> finish()));

        startVoipButton.setOnClickListener(v -> {
            // A system phone call in progress blocks starting a VoIP call; the toast explains why,
            // and nothing else happens.
            if (KeyboardUtil.isHandlingSystemCall()) {
                ToastUtil.showToast(R.string.alert_is_handling_system_call);
                return;
            }
            // Likewise, a VoIP meeting already in progress blocks starting another.
            if (PhotoStateConfig.isHandlingVoipMeeting()) {
                ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            } else {
                // SelectUserCallback fills this empty list with the login user before the picker
                // opens.
                List selectedUsers = new ArrayList();
                AtworkApplicationLike.getLoginUser(new SelectUserCallback(VoipHistoryFragment.this, selectedUsers));
            }
        });

        // The search bar works only as a trigger: gaining focus opens the VoIP user-search dialog.
        // Clearing focus right afterwards lets a later tap focus it again and reopen the dialog.
        searchHeadView.getEditTextSearch().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                SearchDialogFragment searchDialog = new SearchDialogFragment();
                searchDialog.setSearchAction(SearchAction.VOIP);
                searchDialog.setSearchContent(SearchContent.SEARCH_USER);
                searchDialog.show(getActivity().getSupportFragmentManager(), "SearchDialog");
                searchHeadView.getEditTextSearch().clearFocus();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<List<VoipMeetingGroup>> loader, List<VoipMeetingGroup> data) {
        // Replacing instead of appending keeps repeated loads from onStart and broadcasts from
        // duplicating rows.
        meetingGroups.clear();
        meetingGroups.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<VoipMeetingGroup>> loader) {

    }

    @Override
    protected void findViews(View rootView) {
        // registerListener and initTexts use these fields, so they must be set before
        // onViewCreated's body runs.
        backButton = rootView.findViewById(R.id.title_bar_common_back);

        titleView = rootView.findViewById(R.id.title_bar_common_title);

        searchHeadView = rootView.findViewById(com.jalvevia.cassdk.R.id.search_bar);

        startVoipButton = rootView.findViewById(R.id.tv_start_voip_conf);

        historyRecyclerView = rootView.findViewById(R.id.rv_voip_history);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created here, after onViewCreated, and onLoadFinished depends on it
        // existing.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the picker that SelectUserCallback opens with request code 1 is
        // handled, and only when it returned OK; a cancelled pick does nothing.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {

            AtworkApplicationLike.getLoginUser(new UserAsyncNetService.OnQueryUserListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
                @Override
                public void onSuccess(User user) {
                    // The lookup is asynchronous; if the fragment was detached meanwhile,
                    // getActivity() could be null, so the result is dropped.
                    if (!isAdded()) {
                        return;
                    }
                    // The picker's selection is read from its static holder and the login user is
                    // appended to it. The call-mode screen therefore receives the chosen users
                    // plus the current user.
                    List<ShowListItem> dataSetClone = UserSelectActivity.SelectedHolder.getSelectedList();
                    dataSetClone.add(user);
                    Intent intent = VoipSelectModeActivity.createIntent(getActivity(), (ArrayList) dataSetClone);
                    startActivity(intent);
                }

            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册刷新广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refresh");
        // Uses the application context, not the activity, and is paired with the unregister in
        // onDestroy.
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(refreshReceiver, intentFilter);
    }

    @NonNull
    @Override
    public Loader<List<VoipMeetingGroup>> onCreateLoader(int id, @Nullable Bundle args) {
        // The loader manager calls this only when no loader with this id exists yet, so later
        // loadData calls reuse the loader built here.
        return new com.selnotro.atwork.feature.voip.loader.VoipMeetingGroupLoader(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to the container itself.
        return inflater.inflate(R.layout.fragment_voip_history, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销刷新广播
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloading on every start refreshes the history whenever the screen becomes visible
        // again, for example after returning from another activity.
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerListener();

        initTexts();
    }

    @Override
    protected boolean onBackPressed() {
        // Back always closes this screen through finish().
        finish();
        return false;
    }
}
