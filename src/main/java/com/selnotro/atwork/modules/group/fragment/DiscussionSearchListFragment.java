/*
 * Searches discussions by keyword and lets the user select or deselect the matches, within a
 * selection limit or a rule check. Every text change makes a new request id and, for a non-blank
 * key, posts a SearchTask that runs 800 ms later. The task and its database callback act only
 * while their id is still the current one, so rapid typing leaves only the last search visible.
 * The selectedIds set is seeded from the fragment arguments, changed by item clicks, and used to
 * mark returned results as selected. Each toggle is also passed to SelectDiscussionListActivity.
 */
package com.selnotro.atwork.modules.group.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biz.select.rule.SelectRules;
import com.selnotro.atwork.db.daoService.DiscussionDaoService;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.group.activity.SelectDiscussionListActivity;
import com.selnotro.atwork.modules.group.adaptar.DiscussionListAdapter;
import com.selnotro.atwork.modules.group.module.DiscussionSelectControlAction;
import com.selnotro.atwork.modules.group.module.SelectToHandleAction;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.KeyboardUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DiscussionSearchListFragment extends BackHandledFragment {

    private DiscussionSelectControlAction selectControlAction;
    private SelectToHandleAction selectToHandleAction;
    private int maxSelectCount;

    /**
     * Ids of the selected discussions. The set outlives each search, so a selection made in one
     * search is still marked when a later search returns the same discussion.
     */
    private Set<String> selectedIds = new HashSet<>();

    private View backView;
    private EditText searchKeyInput;
    private ImageView clearSearchView;
    private RelativeLayout searchResultLayout;
    private RecyclerView resultRecyclerView;
    private DiscussionListAdapter adapter;

    private Handler handler = new Handler();
    /**
     * Id of the newest search, replaced on every text change. Tasks and callbacks compare their
     * own id against it to tell whether they are stale.
     */
    private String currentRequestId;
    private SearchTask searchTask;
    private LinearLayout noResultLayout;

    @Override
    protected void initView(View view) {
        backView = view.findViewById(R.id.title_bar_chat_search_back);
        searchKeyInput = view.findViewById(R.id.title_bar_chat_search_key);
        clearSearchView = view.findViewById(R.id.title_bar_chat_search_cancel);
        searchResultLayout = view.findViewById(R.id.rl_search_result);
        resultRecyclerView = view.findViewById(R.id.rv_result);
        noResultLayout = view.findViewById(R.id.ll_no_result);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_discussion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Must follow initRecyclerView, because the item click listener is set on the adapter
        // created there. It also needs the views that initView binds.
        registerListener();
        initData();
        initSearchHint();
    }

    private void initRecyclerView() {
        LinearLayoutManager recyclerManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        resultRecyclerView.setLayoutManager(recyclerManager);

        adapter = new DiscussionListAdapter(getActivity());
        resultRecyclerView.setAdapter(adapter);
    }

    /**
     * With no arguments, or no control action in them, nothing is preselected and maxSelectCount
     * stays 0.
     */
    private void initData() {
        if (getArguments() != null) {
            selectControlAction = getArguments().getParcelable("DATA_DISCUSSION_SELECT_CONTROL_ACTION");
            if (selectControlAction == null) {
                return;
            }
            List<String> selectedIdList = selectControlAction.getOptions();
            if (selectedIdList != null) {
                selectedIds.addAll(selectedIdList);
            }
            selectToHandleAction = selectControlAction.getAction();
            maxSelectCount = selectControlAction.getMaxCount();
        }
    }

    private void initSearchHint() {
        searchKeyInput.setHint(R.string.search_discussion);
    }

    private void registerListener() {

        // The back arrow goes through the same path as the system back key.
        backView.setOnClickListener(v -> onBackPressed());

        clearSearchView.setOnClickListener(v -> {
            searchKeyInput.setText("");
            showSearchResult();
        });

        searchKeyInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isBlank(s.toString())) {
                    clearSearchView.setVisibility(View.VISIBLE);
                } else {
                    clearSearchView.setVisibility(View.GONE);
                }

                search(s.toString());
            }
        });

        // Deselecting never checks the limit. Only a new selection can be refused.
        adapter.setOnItemClickListener(discussion -> {
            if (!discussion.isSelect() && isSelectForbidden(discussion)) {
                return;
            }

            discussion.select(!discussion.isSelect());
            if (discussion.isSelect()) {
                selectedIds.add(discussion.getId());
                showToast(R.string.add_successfully);
            } else {
                selectedIds.remove(discussion.getId());
            }
            // The whole list is redrawn because the clicked row's position is not known here.
            adapter.notifyDataSetChanged();
            SelectDiscussionListActivity.onDiscussionSelected(discussion);
        });

        // Returning false hides the keyboard without consuming the touch, so scrolling and row
        // clicks still work.
        resultRecyclerView.setOnTouchListener((v, event) -> {
            KeyboardUtil.hideKeyboard(getActivity(), searchKeyInput);
            return false;
        });
    }

    /**
     * When a handling action is present, only SelectRules decides and the count limit is not
     * checked. Otherwise the limit applies: with maxSelectCount 9 and 9 ids already selected, 9 +
     * 1 > 9 refuses the pick and shows the tip, while with 8 selected it is allowed.
     */
    private boolean isSelectForbidden(Discussion discussion) {
        if (hasAction()) {
            return SelectRules.Checker.isSelectForbidden(selectToHandleAction, discussion);
        }
        boolean wouldOverMaxCount = (selectedIds.size() + 1) > maxSelectCount;
        if (wouldOverMaxCount) showTip(selectControlAction.getTip());
        return wouldOverMaxCount;
    }

    private boolean hasAction() {
        return selectToHandleAction != null;
    }

    private void showSearchResult() {
        adapter.clear();
        searchResultLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
    }

    /**
     * The id is refreshed before the blank check, so clearing the text also makes any task still
     * waiting in the handler return without searching.
     */
    private void search(String key) {
        currentRequestId = UUID.randomUUID().toString();
        if (StringUtils.isBlank(key)) {
            showSearchResult();
            return;
        }
        searchTask = new SearchTask(currentRequestId, key);
        // The 800 ms delay debounces typing. Tasks for earlier keystrokes stay queued but do
        // nothing when they run, because their id no longer matches.
        handler.postDelayed(searchTask, 800);
    }

    @Override
    protected boolean onBackPressed() {
        goBack();
        return false;
    }

    public class SearchTask implements Runnable {

        private String requestId;
        private String keyword;

        public SearchTask(String requestId, String keyword) {
            this.requestId = requestId;
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // a newer search has replaced this one
            if (!requestId.equals(currentRequestId)) {
                return;
            }

            // Old rows are cleared before the query, so results for a previous keyword are not
            // shown while this one loads.
            adapter.clear();
            DiscussionDaoService.getInstance().searchDiscussions(requestId, keyword, (callbackRequestId, discussions) -> {
                // A second check is needed because a newer search may start while this query is
                // running. A late callback for an older keyword is dropped here.
                if (callbackRequestId.equals(currentRequestId)) {
                    markSelected(discussions);
                    showResults(discussions);
                    updateEmptyState(discussions);
                }
            });
        }

        /**
         * Only sets the selected flag to true. Rows whose id is not in selectedIds keep the state
         * they came back with.
         */
        public void markSelected(List<Discussion> discussions) {
            for (Discussion discussion : discussions) {
                if (selectedIds.contains(discussion.getId())) {
                    discussion.select(true);
                }
            }
        }

        public void showResults(List<Discussion> discussions) {
            adapter.setData(discussions);
        }

        /**
         * Exactly one of the two layouts is visible afterwards: the no-result view for an empty
         * list, the result list otherwise.
         */
        private void updateEmptyState(List<Discussion> discussions) {
            if (CollectionUtil.isEmpty(discussions)) {
                noResultLayout.setVisibility(View.VISIBLE);
                searchResultLayout.setVisibility(View.GONE);
            } else {
                noResultLayout.setVisibility(View.GONE);
                searchResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnHandleOnItemCLickListener{
        void onItemClick(Discussion discussion);
    }
}
