/*
 * Keeps one static selection list shared by the list screen and its separate search screen.
 * Toggles on either side go through onDiscussionSelected, which updates that list and asks the
 * live list screen (held in current) to re-tick its rows. onCreate clears the shared picks and
 * reads all stored discussions on DbExecutor, posting them back to the main thread. The search
 * screen is started with the control action carrying the picked ids as options, and OK returns a
 * copy of the picks.
 */
package com.selnotro.atwork.modules.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biz.select.rule.SelectRules;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.group.adaptar.DiscussionListAdapter;
import com.selnotro.atwork.modules.group.fragment.DiscussionSearchListFragment;
import com.selnotro.atwork.modules.group.module.DiscussionSelectControlAction;
import com.selnotro.atwork.support.BaseActivity;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.selnotro.atwork.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import thread.pool.DbExecutor;

/**
 * Picks discussions from all the stored ones, or through the search screen; OK hands the
 * picks back as DATA_DISCUSSION_LIST.
 */
public class SelectDiscussionListActivity extends BaseActivity {

    public static final String DATA_DISCUSSION_SELECT_CONTROL_ACTION = "DATA_DISCUSSION_SELECT_CONTROL_ACTION";
    public static final String DATA_DISCUSSION_LIST = "DATA_DISCUSSION_LIST";

    /**
     * Static so the search activity sees the same picks. onCreate clears it, so each new list
     * screen starts with none.
     */
    private static final ArrayList<Discussion> selectedDiscussions = new ArrayList<>();
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that instance, so an
     * older screen's destroy cannot drop a newer one.
     */
    private static SelectDiscussionListActivity current;

    private DiscussionSelectControlAction controlAction;
    private DiscussionListAdapter adapter;
    private final List<Discussion> discussions = new ArrayList<>();

    public static Intent createIntent(Context context, DiscussionSelectControlAction action) {
        Intent intent = new Intent(context, SelectDiscussionListActivity.class);
        intent.putExtra(DATA_DISCUSSION_SELECT_CONTROL_ACTION, action);
        return intent;
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public static List<Discussion> getSelectedDiscussions() {
        return selectedDiscussions;
    }

    /** A pick or an unpick made on the search screen. */
    public static void onDiscussionSelected(Discussion discussion) {
        // Removing first and adding back only when selected keeps at most one equal entry. Picking
        // the same discussion twice leaves one entry, and unpicking leaves none. Matching uses
        // Discussion's equals.
        selectedDiscussions.remove(discussion);
        if (discussion.isSelect()) {
            selectedDiscussions.add(discussion);
        }
        // It is null while no list screen exists, and then only the shared list changes.
        if (null != current) {
            current.refreshSelection();
        }
    }

    /** The search screen over the list; its picks reach the list through onDiscussionSelected. */
    public static class SearchActivity extends SingleFragmentActivity {

        @Override
        protected Fragment createFragment() {
            DiscussionSearchListFragment fragment = new DiscussionSearchListFragment();
            // The extras include the control action that openSearch put in, with its options set
            // to the picked ids.
            fragment.setArguments(getIntent().getExtras());
            return fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_discussion_list);
        current = this;
        // Clears picks left over from an earlier screen, since the list is static.
        selectedDiscussions.clear();
        controlAction = getIntent().getParcelableExtra(DATA_DISCUSSION_SELECT_CONTROL_ACTION);
        // A missing action falls back to a default one, so the later calls on controlAction need
        // no null checks.
        if (null == controlAction) {
            controlAction = new DiscussionSelectControlAction();
        }
        ((TextView) findViewById(R.id.tv_select_discussion_title)).setText(controlAction.getViewTitle());
        findViewById(R.id.iv_select_discussion_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_select_discussion_ok).setOnClickListener(v -> finishWithSelection());
        findViewById(R.id.tv_select_discussion_search).setOnClickListener(v -> openSearch());

        RecyclerView recyclerView = findViewById(R.id.rv_select_discussion);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscussionListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::toggle);
        loadDiscussions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) {
            current = null;
        }
    }

    private void loadDiscussions() {
        // The handler is bound to the main looper, so the list and the adapter are only touched on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        DbExecutor.getInstance().execute(() -> {
            List<Discussion> stored = DiscussionRepository.getInstance().getAllDiscussions();
            handler.post(() -> {
                discussions.clear();
                discussions.addAll(stored);
                // Picks made before the load finished are applied to the loaded rows here.
                refreshSelection();
            });
        });
    }

    private void refreshSelection() {
        for (Discussion discussion : discussions) {
            // Each row's flag is overwritten from the shared list using equals, so a discussion
            // picked on the search screen shows ticked here.
            discussion.select(selectedDiscussions.contains(discussion));
        }
        // setData copies the list into the adapter and redraws it.
        adapter.setData(discussions);
    }

    private void toggle(Discussion discussion) {
        // Only a new pick is checked against the limits; unpicking is always allowed.
        if (!discussion.isSelect() && isSelectForbidden(discussion)) {
            return;
        }
        discussion.select(!discussion.isSelect());
        // This goes through the same path as the search screen, which also re-runs
        // refreshSelection.
        onDiscussionSelected(discussion);
    }

    /** The action's rules when it has one, else the control's maximum (none when not above 0). */
    private boolean isSelectForbidden(Discussion discussion) {
        // When the action is present, SelectRules decide and the max count is ignored.
        if (null != controlAction.getAction()) {
            return SelectRules.Checker.isSelectForbidden(controlAction.getAction(), discussion);
        }
        int max = controlAction.getMaxCount();
        // With max 3 and 3 picked, the tip toasts and the pick is refused. A max of 0 or below
        // means no limit.
        if (max > 0 && selectedDiscussions.size() >= max) {
            ToastUtil.showToast(controlAction.getTip());
            return true;
        }
        return false;
    }

    private void openSearch() {
        // The current picks' ids go into the action's options before it is passed to search.
        controlAction.setOptions(selectedIds());
        startActivity(new Intent(this, SearchActivity.class).putExtra(DATA_DISCUSSION_SELECT_CONTROL_ACTION, controlAction));
    }

    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (Discussion discussion : selectedDiscussions) {
            ids.add(discussion.discussionId);
        }
        return ids;
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // A new ArrayList holds the picks in the order they were last selected.
        data.putParcelableArrayListExtra(DATA_DISCUSSION_LIST, new ArrayList<>(selectedDiscussions));
        setResult(RESULT_OK, data);
        finish();
    }
}
