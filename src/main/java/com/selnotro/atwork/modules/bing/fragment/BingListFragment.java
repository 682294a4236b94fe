/*
 * Shows the user's bing rooms filtered by a top tab (all, new, star) and, on the all and star
 * tabs, by a send/receive second filter that is remembered per tab. Each filter change follows the
 * same order: update the tab or filter state, call updateLoadMoreEnabled, then call loadRooms,
 * which queries BingManager and replaces the shared rooms list the adapter displays. Paging by
 * delivery time runs through onLoadMoreRequested and BingLoadMoreService, and only while the all
 * tab shows everything. A local broadcast receiver, live from onCreate to onDestroy, triggers
 * either a plain redraw or a full re-query.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.listener.OnItemClickListener;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.activity.NewBingActivity;
import com.selnotro.atwork.modules.bing.adapter.BingListAdapter;
import com.selnotro.atwork.modules.bing.component.SendOrReceiveFilterPopup;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.model.BingSecondFilter;
import com.selnotro.atwork.modules.bing.model.BingTopFilter;
import com.selnotro.atwork.modules.bing.service.BingLoadMoreService;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The adapter calls back into onLoadMoreRequested once setOnLoadMoreListener has registered this
 * fragment in initRecyclerView.
 */
public class BingListFragment extends BackHandledFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private ImageView backButton;
    private TextView titleText;
    private View fakeStatusBar;
    private ImageView startButton;
    private ImageView searchButton;
    private TextView allTab;
    private TextView newTab;
    private TextView starTab;
    private RelativeLayout filterLayout;
    private TextView filterText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View maskLayer;

    private LoadingDialogController loadingDialog;
    private BingListAdapter adapter;

    //当前显示的所有bing
    private List<BingRoom> rooms = new ArrayList<>();
    /**
     * Keyed by top tab, so switching tabs restores that tab's last send/receive choice. Entries
     * are only added when a tab is selected or seeded in initData, so a lookup can return null.
     */
    private HashMap<BingTopFilter, BingSecondFilter> secondFilters = new HashMap<>();
    private BingTopFilter topFilter = BingTopFilter.ALL;
    /**
     * A value of -1 means no paging cursor yet. The first load-more seeds it from the last room in
     * the list, and each successful page moves it to the oldest delivery time returned.
     */
    private long lastDeliveryTime = -1;

    /**
     * Registered in onCreate and removed in onDestroy, so broadcasts arrive for the whole fragment
     * lifetime.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Redraws the current rows without querying again.
            if ("ACTION_REFRESH_UI_ADAPTER".equals(action)) {
                refreshAdapter();
            } else if ("ACTION_REFRESH_UI_TOTALLY".equals(action)) {
                loadRooms(false);

            }
        }
    };

    /**
     * Returns false only on the ALL tab when its second filter is missing or ALL. For example, ALL
     * with null gives false, ALL with SEND gives true, and STAR with ALL gives true, because every
     * tab other than ALL counts as filtered.
     */
    private boolean hasActiveFilter() {
        if (BingTopFilter.ALL == topFilter) {
            BingSecondFilter bingSecondFilter = secondFilters.get(topFilter);
            if (bingSecondFilter == null || BingSecondFilter.ALL == bingSecondFilter) {
                return false;
            }
        }
        return true;
    }

    /**
     * Paging only appends unfiltered history, so load-more is switched off whenever the list is
     * narrowed. It needs the adapter, so it must run after initRecyclerView.
     */
    private void updateLoadMoreEnabled() {
        if (hasActiveFilter()) {
            adapter.setEnableLoadMore(false);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    protected void bindViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        backButton = view.findViewById(R.id.title_bar_common_back);
        titleText = view.findViewById(R.id.title_bar_common_title);
        fakeStatusBar = view.findViewById(R.id.v_fake_statusbar);
        startButton = view.findViewById(R.id.iv_bing_start);
        searchButton = view.findViewById(R.id.iv_bing_search);
        allTab = view.findViewById(R.id.tv_select_all);
        newTab = view.findViewById(R.id.tv_select_new_bing);
        starTab = view.findViewById(R.id.tv_select_star);
        filterLayout = view.findViewById(R.id.rl_filter);
        recyclerView = view.findViewById(R.id.rv_bing_list);
        filterText = view.findViewById(R.id.tv_filter);
        maskLayer = view.findViewById(R.id.v_mask_layer);

        loadingDialog = new LoadingDialogController(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerRefreshReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bing_list, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    /**
     * The adapter is built over the same rooms list that loadRooms refills, so rows change
     * whenever that list is cleared and refilled.
     */
    private void initRecyclerView() {
        adapter = new BingListAdapter(getActivity(), rooms);
        adapter.setOnLoadMoreListener(this, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is mapped straight into rooms to get the room id for the
                // detail screen.
                BingRoom clickedRoom = rooms.get(position);
                Intent intent = BingDetailActivity.newIntent(getActivity(), clickedRoom.id);
                startActivity(intent);
            }
        });
    }

    private void setupTitleAndRefresh() {
        //设置标题
        titleText.setText(R.string.message_bing);
        //刷新
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListener();
        setupTitleAndRefresh();
        // initData runs after registerListener and setupTitleAndRefresh, so the tab views already
        // have their listeners before the initial tab is selected.
        initData();
        //水印
        BingMessageHelper.showWatermark(getActivity(), maskLayer);
    }

    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The loading dialog appears only when BingManager holds no rooms yet, so later reloads update
     * silently. The callback replaces the whole list rather than merging into it.
     */
    private void loadRooms(boolean scrollToTop) {
        if (!BingManager.getInstance().hasRooms()) {
            loadingDialog.showLoading();
        }
        // Passes the current tab's second filter, which is null for a tab that was never given
        // one, such as NEW when it was not the starting tab.
        BingManager.getInstance().queryFilteredRooms(getActivity(), topFilter, secondFilters.get(topFilter), list -> {
            rooms.clear();
            rooms.addAll(list);
            adapter.sortAndSetData(rooms);
            // Turns paging off when the result does not fill a page, so a short list never shows a
            // load-more footer.
            adapter.disableLoadMoreIfNotFullPage();
            refreshAdapter();
            if (scrollToTop) {
                // Only the popup filter change passes true, so the list jumps back to the top
                // after switching between send and receive.
                recyclerView.scrollToPosition(0);
            }
            loadingDialog.dismissLoading();
            //核准bing
            BingManager.getInstance().calibrateExpiredRooms();
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean onBackPressed() {
        finish();
        return false;
    }

    /**
     * Changes only the visuals and topFilter; callers must still call updateLoadMoreEnabled and
     * loadRooms. On the first visit it seeds the ALL entry with ALL, so the filter label and
     * hasActiveFilter have a value to read.
     */
    private void selectAllTab() {
        topFilter = BingTopFilter.ALL;
        allTab.setBackgroundResource(R.drawable.shape_bing_list_select_bar_item_bg);
        newTab.setBackgroundResource(0);
        starTab.setBackgroundResource(0);

        allTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        newTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
        starTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));

        filterLayout.setVisibility(View.VISIBLE);
        BingSecondFilter secondFilter = secondFilters.get(BingTopFilter.ALL);
        if (secondFilter == null) {
            secondFilter = BingSecondFilter.ALL;
            secondFilters.put(BingTopFilter.ALL, secondFilter);
        }
        updateFilterText(secondFilter);
    }

    private void selectNewTab() {
        topFilter = BingTopFilter.NEW;
        allTab.setBackgroundResource(0);
        newTab.setBackgroundResource(R.drawable.shape_bing_list_select_bar_item_bg);
        starTab.setBackgroundResource(0);

        allTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
        newTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        starTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));

        // The second filter row is hidden on the NEW tab, so the popup cannot set a send/receive
        // filter for it.
        filterLayout.setVisibility(View.GONE);
    }
    private void selectStarTab() {
        topFilter = BingTopFilter.STAR;
        allTab.setBackgroundResource(0);
        newTab.setBackgroundResource(0);
        starTab.setBackgroundResource(R.drawable.shape_bing_list_select_bar_item_bg);

        allTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
        newTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.light_black));
        starTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));

        // Same seeding as the all tab: STAR gets ALL on its first visit.
        filterLayout.setVisibility(View.VISIBLE);
        BingSecondFilter secondFilter = secondFilters.get(BingTopFilter.STAR);
        if (secondFilter == null) {
            secondFilter = BingSecondFilter.ALL;
            secondFilters.put(BingTopFilter.STAR, secondFilter);
        }
        updateFilterText(secondFilter);
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    /**
     * Any value other than ALL, SEND or RECEIVE leaves the label unchanged.
     */
    private void updateFilterText(BingSecondFilter secondFilter) {
        if (BingSecondFilter.ALL == secondFilter) {
            filterText.setText(R.string.all);
        } else if (BingSecondFilter.SEND == secondFilter) {
            filterText.setText(R.string.from_sending);
        } else if (BingSecondFilter.RECEIVE == secondFilter) {
            filterText.setText(R.string.from_receiving);
        }
    }

    /**
     * A true DATA_BING_HAS_UNREAD argument opens the new tab; without it the field default of ALL
     * stays.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null &&
                bundle.getBoolean("DATA_BING_HAS_UNREAD", false)) {
            topFilter = BingTopFilter.NEW;
        }

        // Seeds only the starting tab, which is why NEW can have an entry here but never gets one
        // from selectNewTab.
        secondFilters.put(topFilter, BingSecondFilter.ALL);
        // The adapter must exist before updateLoadMoreEnabled and before the loadRooms callback
        // touches it.
        initRecyclerView();
        updateLoadMoreEnabled();
        loadRooms(false);
        // The select call runs after loadRooms only to style the tabs. topFilter is already set,
        // so the query above has used the right tab.
        if (BingTopFilter.NEW == topFilter) {
            selectNewTab();
        } else if (BingTopFilter.STAR == topFilter) {
            selectStarTab();
        } else if (BingTopFilter.ALL == topFilter) {
            selectAllTab();
        }
    }

    private void registerListener() {
        startButton.setOnClickListener(v -> {
            Intent intent = NewBingActivity.newIntent(getActivity(),
                    new BingSourceInfo(SourceType.USER), null);
            startActivity(intent);
        });

        searchButton.setOnClickListener(v -> {
            new BingSearchFragment().show(getChildFragmentManager(), "bingSearch");
        });

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        allTab.setOnClickListener(v -> {
            selectAllTab();
            updateLoadMoreEnabled();
            loadRooms(false);
        });

        newTab.setOnClickListener(v -> {
            selectNewTab();
            updateLoadMoreEnabled();
            loadRooms(false);
        });
        starTab.setOnClickListener(v -> {
            selectStarTab();
            updateLoadMoreEnabled();
            loadRooms(false);
        });

        filterLayout.setOnClickListener(v -> {
            SendOrReceiveFilterPopup sendOrReceiveFilterPopup = new SendOrReceiveFilterPopup(getActivity());
            // The popup is given the current choice, which may be null on a tab with no entry.
            sendOrReceiveFilterPopup.setFilterMode(secondFilters.get(topFilter));
            sendOrReceiveFilterPopup.setPopItemOnClickListener((item, position) -> {
                BingSecondFilter secondFilter = BingSecondFilter.ALL;
                // Popup rows map by position: 0 is ALL, 1 is SEND and 2 is RECEIVE. Any other
                // position keeps the ALL default.
                if (position == 0) {
                    secondFilter = BingSecondFilter.ALL;
                } else if (1 == position) {
                    secondFilter = BingSecondFilter.SEND;
                } else if (2 == position) {
                    secondFilter = BingSecondFilter.RECEIVE;
                }

                // Stored under the current tab, so the choice survives switching away and back.
                secondFilters.put(topFilter, secondFilter);
                updateFilterText(secondFilter);
                updateLoadMoreEnabled();
                loadRooms(true);
            });
            sendOrReceiveFilterPopup.toggle(filterLayout);
        });
    }

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_UI_ADAPTER");
        intentFilter.addAction("ACTION_REFRESH_UI_TOTALLY");
        // Uses the application context, so registration does not depend on the activity that hosts
        // this fragment.
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onLoadMoreRequested() {
        // The first request starts from the oldest room currently shown, which is the last element
        // in rooms.
        if (-1 == lastDeliveryTime) {
            lastDeliveryTime = rooms.get(rooms.size() - 1).deliveryTime;
        }

        // The cursor is copied before the async call so isLastPage compares against the time
        // actually queried, even though the callback moves lastDeliveryTime.
        long queryDeliveryTime = lastDeliveryTime;
        BingLoadMoreService.getInstance().loadMoreMessages(queryDeliveryTime, result -> {
            if (result.success) {
                // The next cursor is the smallest delivery time in this page. With deliveryTimes
                // 900, 700 and 800, the cursor becomes 700, and an empty map leaves the cursor
                // unchanged.
                BingPostMessage lastMessage = CollectionsKt.minByOrNull(result.bingMessages.values(), bingPostMessage -> bingPostMessage.deliveryTime);
                if (lastMessage != null) {
                    lastDeliveryTime = lastMessage.deliveryTime;
                }
                if (isLastPage(queryDeliveryTime, result)) {
                    adapter.loadMoreEnd(true);
                    // Once the end is reached, paging stays off until updateLoadMoreEnabled or
                    // disableLoadMoreIfNotFullPage changes it.
                    adapter.setEnableLoadMore(false);
                    LogUtil.log("load more bing   -> " + result.bingMessages.size());
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // On failure the cursor is left as it was, so the next request repeats the same
                // query time.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * The end is reached when the page is empty, or when it holds one message whose delivery time
     * equals the query time. For a query at 1000, a single message at 1000 is only the boundary
     * item returned again, so the result is true.
     */
    private boolean isLastPage(long queryDeliveryTime, BingLoadMoreService.LoadMoreResult result) {
        if (result.bingMessages.size() == 0) {
            return true;
        }

        if (1 == result.bingMessages.size()) {
            for (BingPostMessage bingPostMessage : result.bingMessages.values()) {
                if (queryDeliveryTime == bingPostMessage.deliveryTime) {
                    return true;
                }
            }
        }

        return false;
    }
}
