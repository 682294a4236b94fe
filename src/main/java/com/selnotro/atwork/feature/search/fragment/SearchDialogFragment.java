/*
 * Shows a full-screen dialog with a search box over a result list for one kind of content. Each
 * edit of the box starts a local search through SearchContentHelper.searchAsync, and its answer
 * comes back to showResults on the main thread. Tapping a result hands it to AppLauncher and
 * closes the dialog. The adapter reads searchAction only when the view is created, so
 * setSearchAction must come before that for the list to use it. searchContent is read at each
 * edit.
 */
package com.selnotro.atwork.feature.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.feature.search.util.AppLauncher;
import com.selnotro.atwork.feature.search.util.SearchContentHelper;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.search.adapter.SearchResultListAdapter;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A full-screen search of one kind over the screen that opened it, such as users for a call.
 */
public class SearchDialogFragment extends DialogFragment {

    private SearchAction searchAction = SearchAction.DEFAULT;

    private SearchContent searchContent = SearchContent.SEARCH_USER;

    /**
     * Final, so the list handed to the adapter in onViewCreated is the same one cleared and
     * refilled before each notifyDataSetChanged.
     */
    private final List<ShowListItem> results = new ArrayList<>();

    private SearchResultListAdapter adapter;

    /**
     * The latest trimmed text in the box; showResults compares each answer's keyword against it.
     */
    private String keyword = "";

    public void setSearchAction(SearchAction searchAction) {
        this.searchAction = searchAction;
    }

    public void setSearchContent(SearchContent searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A light full-screen theme with no title bar, so the dialog covers the screen that opened
        // it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new SearchResultListAdapter(getActivity(), results);
        adapter.setSearchAction(searchAction);
        adapter.setOnItemClickListener((position, item) -> {
            AppLauncher.handleItemClick(getActivity(), item, searchAction, null);
            // Closes the dialog once the result has been handed over; for kinds AppLauncher
            // ignores, it still closes.
            dismiss();
        });
        RecyclerView resultView = view.findViewById(R.id.rv_dialog_search);
        resultView.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultView.setAdapter(adapter);

        SearchHeadView searchHeadView = view.findViewById(R.id.search_head_dialog_search);
        searchHeadView.initSearchHead();
        searchHeadView.setHint(R.string.search_action);
        searchHeadView.getEditTextSearch().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
                // Text of only spaces trims to "", so it hides the clear button and empties the
                // list without starting a search.
                searchHeadView.getImageViewClearSearch().setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                if (keyword.isEmpty()) {
                    results.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    // Searches just the one kind this dialog was set to; searchAsync passes the
                    // keyword back with the results so showResults can tell them apart.
                    SearchContentHelper.searchAsync(new SearchContent[]{searchContent}, keyword, SearchDialogFragment.this::showResults);
                }
            }
        });
    }

    private void showResults(String searchedKeyword, Map<SearchContent, List<ShowListItem>> found) {
        // Searches can finish out of order: typing "ab" then "abc" starts two searches, and if the
        // "ab" one ends last, keyword is already "abc" and its answer is dropped. isAdded skips
        // answers that arrive after the dialog is gone.
        if (!searchedKeyword.equals(keyword) || !isAdded()) {
            return;
        }
        results.clear();
        results.addAll(found.get(searchContent));
        adapter.setKeyword(searchedKeyword);
        adapter.notifyDataSetChanged();
    }
}
