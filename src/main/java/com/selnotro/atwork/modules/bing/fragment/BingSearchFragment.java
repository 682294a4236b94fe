/*
 * Builds a full-screen dialog in code, with a keyword box above a result list. Every edit to the
 * box reruns search, which reloads the rooms from BingManager and refills two parallel
 * collections: the rooms go into found and their content strings go into the adapter. A list
 * position therefore names the same room in both, and a tap uses it to open that room's detail
 * screen.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.model.BingRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds bings by their text: each bing whose content holds the keyword is listed; a tap opens it.
 */
public class BingSearchFragment extends DialogFragment {

    /**
     * Holds the rooms in the same order as the adapter's rows; search clears and refills both
     * together.
     */
    private final List<BingRoom> found = new ArrayList<>();

    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText keywordInput = new EditText(getActivity());
        layout.addView(keywordInput);
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is valid for found because each match is added to found and to the
            // adapter in the same step of search.
            startActivity(BingDetailActivity.newIntent(getActivity(), found.get(position).id));
            dismiss();
        });
        // A height of 0 with weight 1 makes the list take all the height left below the input.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so the results follow each keystroke.
                search(s.toString());
            }
        });
        return layout;
    }

    private void search(String keyword) {
        found.clear();
        adapter.clear();
        // A blank keyword leaves both collections empty.
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        // Both sides are lowered with Locale.ROOT, so case is ignored the same way under any
        // device locale; for example "Meet" finds the content "team meeting".
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
        for (BingRoom room : BingManager.getInstance().loadRooms(getActivity())) {
            if (null != room.content && room.content.toLowerCase(Locale.ROOT).contains(lowerKeyword)) {
                found.add(room);
                adapter.add(room.content);
            }
        }
    }
}
