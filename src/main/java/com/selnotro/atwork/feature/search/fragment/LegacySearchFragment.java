/*
 * Runs a single-list search. Each change to the search box clears the list, and a non-blank
 * trimmed keyword starts an async search over the contents from the control action, which is read
 * the same way NewSearchFragment reads it. Results come back to showResults. It drops any answer
 * whose keyword no longer matches the box, or that arrives after the fragment is detached, and
 * otherwise fills the adapter one kind at a time. A click on a row hands that item, with the
 * search and select actions, to AppLauncher.
 */
package com.selnotro.atwork.feature.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.feature.search.util.AppLauncher;
import com.selnotro.atwork.feature.search.util.SearchContentHelper;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.search.adapter.SearchMixedListAdapter;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.modules.search.model.NewSearchControlAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The older search screen: one list of all results, each kind under its title.
 */
public class LegacySearchFragment extends BackHandledFragment {

    private SearchMixedListAdapter adapter;

    private NewSearchControlAction controlAction;

    /**
     * Trimmed text of the search box. An empty value means nothing is searched.
     */
    private String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_legacy_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the adapter is built, because the adapter takes the search action from
        // it. The contents fall back to the defaults when the intent gives none.
        controlAction = NewSearchFragment.readControlAction(this);
        adapter = new SearchMixedListAdapter(getActivity(), controlAction.getSearchAction());
        ListView listView = view.findViewById(R.id.lv_legacy_search);
        listView.setAdapter(adapter);
        // The item is read when the click happens, so clicks follow whatever the adapter holds
        // after later searches.
        listView.setOnItemClickListener((parent, itemView, position, id) ->
                AppLauncher.handleItemClick(getActivity(), adapter.getItem(position), controlAction.getSearchAction(), controlAction.getSelectToHandleAction()));

        SearchHeadView searchHeadView = view.findViewById(R.id.search_head_legacy_search);
        searchHeadView.initSearchHead();
        searchHeadView.getEditTextSearch().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                searchHeadView.getImageViewClearSearch().setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                // Cleared on every change, including a change to empty. For example, typing "ab"
                // after "a" removes the rows for "a" before the search for "ab" starts.
                adapter.clear();
                if (!keyword.isEmpty()) {
                    SearchContentHelper.searchAsync(controlAction.getContents(), keyword, LegacySearchFragment.this::showResults);
                }
            }
        });
    }

    private void showResults(String searchedKeyword, Map<SearchContent, List<ShowListItem>> results) {
        // A slow answer for "a" that arrives when the box reads "ab" fails the equals check and is
        // dropped. isAdded stops a detached fragment from filling its adapter.
        if (!searchedKeyword.equals(keyword) || !isAdded()) {
            return;
        }
        adapter.setKeyword(searchedKeyword);
        for (Map.Entry<SearchContent, List<ShowListItem>> result : results.entrySet()) {
            List<ShowListItem> items = result.getValue();
            switch (result.getKey()) {
                case SEARCH_USER:
                    adapter.setUserItems(items, controlAction.getSearchAction());
                    break;
                case SEARCH_DISCUSSION:
                    // Each item in this section must be a Discussion for the cast to succeed.
                    List<Discussion> discussions = new ArrayList<>();
                    for (ShowListItem item : items) {
                        discussions.add((Discussion) item);
                    }
                    adapter.setDiscussions(discussions);
                    break;
                case SEARCH_APP:
                    List<App> apps = new ArrayList<>();
                    for (ShowListItem item : items) {
                        apps.add((App) item);
                    }
                    adapter.setApps(apps);
                    break;
                case SEARCH_MESSAGES:
                    // Message rows are added to the adapter, while the other kinds are set.
                    adapter.addChatItems(items);
                    break;
                // Kinds without a section in this list are ignored.
                default:
                    break;
            }
        }
    }
}
