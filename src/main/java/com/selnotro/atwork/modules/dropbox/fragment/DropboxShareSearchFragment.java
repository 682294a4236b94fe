/*
 * Searches the user's share links while the keyword is typed. Each edit trims the text and, if
 * anything is left, asks DropboxShareAsyncNetService for the shares that match it. The results are
 * shown through the same ShareTimeLineList and DropboxShareItemAdapter pair as the full share
 * list. An empty keyword clears the list without sending a request. Both the back arrow and the
 * left title close the screen.
 */
package com.selnotro.atwork.modules.dropbox.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.api.sdk.dropbox.DropboxShareAsyncNetService;
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.modules.dropbox.adapter.DropboxShareItemAdapter;
import com.selnotro.atwork.modules.dropbox.route.ShareTimeLineList;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the user's shares by the shared file's name, as it is typed; cancel closes the screen.
 */
public class DropboxShareSearchFragment extends BackHandledFragment {

    /**
     * This list is handed to the adapter once, and showShares refills the same object in place.
     */
    private final ShareTimeLineList<ShareItem> mShareList = new ShareTimeLineList<>();

    private DropboxShareItemAdapter mAdapter;

    private EditText mKeyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dropbox_share_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(R.id.title_dropbox_search_title);
        titleBar.findViewById(R.id.title_bar_chat_search_back).setOnClickListener(v -> finish());
        titleBar.findViewById(R.id.title_bar_common_left_title).setOnClickListener(v -> finish());
        mKeyView = titleBar.findViewById(R.id.title_bar_chat_search_key);
        mKeyView.setHint(R.string.search_file_name);
        mKeyView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts its own request, so several can be in flight at once. Trimming
                // makes "abc " and "abc" the same keyword.
                search(s.toString().trim());
            }
        });

        RecyclerView listView = view.findViewById(R.id.searched_list);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DropboxShareItemAdapter(mShareList);
        listView.setAdapter(mAdapter);
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            // An empty keyword shows an empty list, not all of the shares.
            showShares(new ArrayList<>());
            return;
        }
        DropboxShareAsyncNetService.queryMyShares(mActivity, keyword, new DropboxShareAsyncNetService.OnQuerySharesListener() {
            @Override
            public void onQuerySharesSuccess(List<ShareItem> shares) {
                // An answer for a keyword that has since been changed is dropped.
                if (keyword.equals(mKeyView.getText().toString().trim())) {
                    showShares(shares);
                }
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // A failed request leaves the list that is already showing.
                toast(R.string.dropbox_network_error);
            }
        });
    }

    private void showShares(List<ShareItem> shares) {
        // The contents are replaced inside the same list object, and the whole list is redrawn.
        mShareList.setShareItems(mActivity, shares);
        mAdapter.notifyDataSetChanged();
    }
}
