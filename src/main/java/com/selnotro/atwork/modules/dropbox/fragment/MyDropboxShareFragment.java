/*
 * Lists the share links the user has made, loaded once when the view is created. The title bar
 * gets a title, a back button and a search action that opens DropboxShareSearchActivity. The list
 * is a RecyclerView over a ShareTimeLineList, which the query callback refills before telling the
 * adapter.
 */
package com.selnotro.atwork.modules.dropbox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.api.sdk.dropbox.DropboxShareAsyncNetService;
import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.modules.dropbox.activity.DropboxShareSearchActivity;
import com.selnotro.atwork.modules.dropbox.adapter.DropboxShareItemAdapter;
import com.selnotro.atwork.modules.dropbox.route.ShareTimeLineList;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.newland.workplus.R;

import java.util.List;

/**
 * The share links the user made of dropbox files, newest first under day headers; the title bar
 * opens the share search.
 */
public class MyDropboxShareFragment extends BackHandledFragment {

    /**
     * The list is created with the fragment and handed to the adapter once, so the screen starts
     * empty until the callback fills it in place.
     */
    private final ShareTimeLineList<ShareItem> mShareList = new ShareTimeLineList<>();

    private DropboxShareItemAdapter mAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_dropbox_share, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View titleBar = view.findViewById(R.id.title_bar_my_dropbox_share);
        ((TextView) titleBar.findViewById(R.id.title_bar_common_title)).setText(R.string.my_share);
        titleBar.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        TextView search = titleBar.findViewById(R.id.title_bar_common_right_text);
        search.setText(R.string.action_search);
        search.setVisibility(View.VISIBLE);
        // Search opens as an activity of its own, not as a fragment of this one.
        search.setOnClickListener(v -> DropboxShareSearchActivity.Companion.start(mActivity));

        RecyclerView listView = view.findViewById(R.id.rv_my_share_list);
        listView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new DropboxShareItemAdapter(mShareList);
        listView.setAdapter(mAdapter);

        // An empty keyword asks for all of the user's shares, while the search screen sends the
        // typed text instead.
        DropboxShareAsyncNetService.queryMyShares(mActivity, "", new DropboxShareAsyncNetService.OnQuerySharesListener() {
            @Override
            public void onQuerySharesSuccess(List<ShareItem> shares) {
                mShareList.setShareItems(mActivity, shares);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // On failure the list stays as it is and only a toast is shown; no new request is
                // made.
                toast(R.string.dropbox_network_error);
            }
        });
    }
}
