/*
 * Builds a tabbed search screen. The control action from the host intent fixes which contents are
 * searched. A welcome list shows those contents while the box is empty, and a pager adapter,
 * chosen by how many contents there are, makes one tab each. Every edit goes through search, which
 * records the keyword, swaps the welcome list for the tabs and starts an async search. showResults
 * then applies the results only when their keyword is still the current one and the fragment is
 * still attached. readControlAction is shared with LegacySearchFragment, so both screens default
 * the same way.
 */
package com.selnotro.atwork.feature.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnotro.atwork.feature.search.util.SearchContentHelper;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.search.adapter.SearchPagerAdapter;
import com.selnotro.atwork.modules.search.adapter.SearchPagerWithoutAllAdapter;
import com.selnotro.atwork.modules.search.adapter.SearchWelcomeAdapter;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.modules.search.model.NewSearchControlAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

import java.util.List;
import java.util.Map;

/**
 * The search screen: what can be searched is listed until a keyword is typed; then each kind has
 * its tab of results (with "all" first when there are several kinds).
 */
public class NewSearchFragment extends BackHandledFragment {

    /** What is searched when the screen is opened without a choice. */
    static final SearchContent[] DEFAULT_CONTENTS = {SearchContent.SEARCH_USER, SearchContent.SEARCH_DISCUSSION, SearchContent.SEARCH_APP, SearchContent.SEARCH_MESSAGES};

    private NewSearchControlAction controlAction;

    /**
     * Taken from the control action after readControlAction, so it is never null or empty.
     */
    private SearchContent[] contents;

    private SearchHeadView searchHeadView;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private RecyclerView welcomeView;

    /**
     * Declared as SearchPagerAdapter so that either variant chosen in onViewCreated fits here.
     */
    private SearchPagerAdapter pagerAdapter;

    /** The keyword last typed; results of an older one are dropped. */
    private String keyword = "";

    /** The action the screen was opened with, from the host's intent, or a default one. */
    static NewSearchControlAction readControlAction(BackHandledFragment fragment) {
        NewSearchControlAction action = null;
        // getActivity is null when the fragment is not attached, and then the default action is
        // used.
        if (null != fragment.getActivity()) {
            // A missing extra under this key gives null, which falls through to a new default
            // action.
            action = fragment.getActivity().getIntent().getParcelableExtra("DATA_NEW_SEARCH_CONTROL_ACTION");
        }
        if (null == action) {
            action = new NewSearchControlAction();
        }
        // A null or zero-length contents array is replaced with DEFAULT_CONTENTS, so the screen
        // always has at least one kind to search.
        if (null == action.getContents() || 0 == action.getContents().length) {
            action.setContents(DEFAULT_CONTENTS);
        }
        return action;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controlAction = readControlAction(this);
        contents = controlAction.getContents();

        searchHeadView = view.findViewById(R.id.search_head_new_search);
        tabLayout = view.findViewById(R.id.tl_new_search);
        viewPager = view.findViewById(R.id.vp_new_search);
        welcomeView = view.findViewById(R.id.rv_new_search_welcome);

        welcomeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        welcomeView.setAdapter(new SearchWelcomeAdapter(getActivity(), contents));

        // Exactly one content picks the variant without the all tab. Any other count, such as the
        // four defaults, uses SearchPagerAdapter.
        pagerAdapter = 1 == contents.length ? new SearchPagerWithoutAllAdapter(getActivity()) : new SearchPagerAdapter(getActivity());
        pagerAdapter.addContents(contents);
        pagerAdapter.setSearchAction(controlAction.getSearchAction());
        pagerAdapter.setSelectToHandleAction(controlAction.getSelectToHandleAction());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages. Custom tab views can
        // therefore only be set after this call and after addContents.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(getActivity(), i));
        }

        searchHeadView.initSearchHead();
        searchHeadView.getEditTextSearch().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    private void search(String newKeyword) {
        keyword = newKeyword;
        // The watcher has already trimmed the text, so input made only of spaces counts as empty.
        boolean empty = newKeyword.isEmpty();
        searchHeadView.getImageViewClearSearch().setVisibility(empty ? View.GONE : View.VISIBLE);
        welcomeView.setVisibility(empty ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Emptying the box clears every tab and starts no search. Because keyword is now empty, a
        // late answer for the old keyword fails the check in showResults.
        if (empty) {
            pagerAdapter.clearAll();
            return;
        }
        SearchContentHelper.searchAsync(contents, newKeyword, this::showResults);
    }

    private void showResults(String searchedKeyword, Map<SearchContent, List<ShowListItem>> results) {
        // The same stale check as the legacy screen. For example, results for "a" that arrive
        // after "ab" was typed are dropped, and so is anything that arrives once the fragment is
        // detached.
        if (!searchedKeyword.equals(keyword) || !isAdded()) {
            return;
        }
        for (Map.Entry<SearchContent, List<ShowListItem>> result : results.entrySet()) {
            pagerAdapter.setResults(result.getKey(), result.getValue());
        }
        // The keyword is set after all the kinds are filled, so a single notifyDataSetChanged
        // redraws every page with both.
        pagerAdapter.setKeyword(searchedKeyword);
        pagerAdapter.notifyDataSetChanged();
    }
}
