/*
 * A SwipeRefreshLayout wrapping a vertical RecyclerView that adds pull-to-refresh and
 * scroll-to-end load-more, coordinated through one shared loadState (finish 0, refreshing 1,
 * loading 2). A swipe goes through onRefreshTriggered to listener.startRefresh.
 * LoadMoreScrollListener calls listener.startLoadMore when the footer row is fully shown after
 * scrolling stops. setLoadState first clears the old state's UI (spinner or footer) and then shows
 * the new one, so the client ends either operation by calling setLoadState(0). setAdapter must run
 * before any change into or out of the loading state, because those steps call the adapter.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.adapter.TrajactoryAdapter;
import com.jalvevia.cassdk.ui2.DefaultLoadMoreFooter;

import java.util.Date;

public class xRecyclerView extends SwipeRefreshLayout {

    public int loadState = LoadState.FINISH;
    public RecyclerView recyclerView;
    public LoadMoreAdapter adapter;
    public xAdapterListener listener;

    public xRecyclerView(Context context) {
        super(context);
        initView();

    }

    public xRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * From finish with no listener it only stops the spinner the swipe started. Repeat swipes
     * while refreshing are ignored, and a swipe during loading is cancelled, so refresh and
     * load-more never run at once.
     */
    private void onRefreshTriggered() {
        switch (loadState) {
            case LoadState.FINISH:
                if (listener == null) {
                    setRefreshing(false);
                    return;
                }
                setLoadState(LoadState.REFRESHING);
                listener.startRefresh();
                break;
            case LoadState.REFRESHING:
                break;
            case LoadState.LOADING:
                setRefreshing(false);
                break;
        }
    }

    /**
     * The parameter is the new state. For example, loading to finish stops and hides the footer
     * and shows nothing new, while refreshing to loading stops the spinner and then shows a
     * loading footer.
     */
    public final void setLoadState(int refreshing) {

        if (loadState == LoadState.LOADING) {
            adapter.setFooterLoading(false);
            adapter.setFooterVisible(false);
        } else if (loadState == LoadState.REFRESHING) {
            setRefreshing(false);
        }

        if (refreshing == LoadState.REFRESHING) {
            setRefreshing(true);
        } else if (refreshing == LoadState.LOADING) {
            adapter.setFooterLoading(true);
            adapter.setFooterVisible(true);
        }


        loadState = refreshing;
    }


    /**
     * The RecyclerView is built in code as this layout's only child, and the layout manager is set
     * before setAdapter so the scroll listener can capture it.
     */
    public final void initView() {
        recyclerView = new RecyclerView(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        this.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.setOnRefreshListener(this::onRefreshTriggered);
    }

    public void setAdapter(LoadMoreAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        // The listener keeps the layout manager present at this moment, and each call adds another
        // listener.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(recyclerView, adapter));
    }

    /**
     * The argument is a drawable resource id; if it resolves to null, no divider is added.
     */
    public void setItemDecoration(int decoration) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), decoration);
        if (drawable != null) {
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(mDividerItemDecoration);
        }
    }

    public void setListener(xAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        public RecyclerView.LayoutManager layoutManager;
        public LoadMoreAdapter adapter;

        public LoadMoreScrollListener(RecyclerView recyclerView, LoadMoreAdapter adapter) {
            this.layoutManager = recyclerView.getLayoutManager();
            this.adapter = adapter;
        }

        /**
         * This acts only when scrolling has stopped and the state is finish, and it reads the
         * outer loadState and listener.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            if (newState != RecyclerView.SCROLL_STATE_IDLE)
                return;
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

            int lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
            View lastVisibleView = linearManager.findViewByPosition(linearManager.findLastVisibleItemPosition());
            if (lastVisibleView == null)
                return;

            // This equals the list height minus bottom padding; for example, a height of 1000 with
            // padding 20 gives 980.
            int listHeight = recyclerView.getBottom() - recyclerView.getPaddingBottom() - recyclerView.getTop();
            int itemTop;

            if (loadState != LoadState.FINISH) {
                return;
            }
            //滚动到最底
            View lastView = linearManager.findViewByPosition(lastItemPosition);
            if (lastView == null)
                return;
            // Here the last item is fully shown but the footer below it is not, so the list
            // scrolls back up by the footer's visible slice. For example, listHeight 980 and
            // lastView bottom 900 give delta 80; with the first child's top at -50, distance is
            // min(80, 50) = 50 and the list scrolls up 50.
            if (lastItemPosition == adapter.getItemCount() - 2) {
                // pull back so the footer row is not left showing
                int delta = listHeight - lastView.getBottom();
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild == null)
                    return;
                itemTop = firstChild.getTop() - recyclerView.getPaddingTop();
                if (delta > 0) {
                    int distance = Math.min(delta, Math.abs(itemTop));
                    recyclerView.smoothScrollBy(0, -distance);
                }
            } else if (lastItemPosition == adapter.getItemCount() - 1) {
                // If the first row is also fully visible, all items fit on screen and no load is
                // started.
                if (linearManager.findFirstCompletelyVisibleItemPosition() == 0)
                    return;
                if (listener == null) {
                    return;
                }
                setLoadState(LoadState.LOADING);
                listener.startLoadMore();
            }

        }

        /**
         * While the user drags or the list settles in the finish state, reaching the footer shows
         * it idle (visible, not loading) before the load starts on release.
         */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            if (loadState != LoadState.FINISH) {
                return;
            }

            int scrollState = recyclerView.getScrollState();

            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            int lastItemPosition = linearManager.findLastCompletelyVisibleItemPosition();
            int autoLastPosition = linearManager.findLastVisibleItemPosition();

            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                if ((autoLastPosition == adapter.getItemCount() - 1
                        || lastItemPosition == adapter.getItemCount() - 1)
                        && loadState == LoadState.FINISH) {

                    adapter.setFooterVisible(true);
                    adapter.setFooterLoading(false);
                }
            }

        }
    }

    public static abstract class LoadMoreFooter {

        public View footerView;

        /**
         * The holder's itemView is a FrameLayout wrapping footerView, and both setContentVisible
         * and the adapter toggle that wrapper.
         */
        public RecyclerView.ViewHolder holder;

        /** The list the footer is made for; set before createView runs. */
        public final ViewGroup parent;

        /**
         * createView runs inside this constructor, before the subclass constructor body, so it
         * cannot rely on fields set there, only on parent. The view is wrapped in a full-width, wrap-height
         * FrameLayout (-1, -2) and starts hidden and not loading.
         */
        public LoadMoreFooter(ViewGroup parent) {
            this.parent = parent;
            footerView = createView();
            FrameLayout layout = new FrameLayout(footerView.getContext());
            layout.addView(footerView);
            layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            holder = new RecyclerView.ViewHolder(layout) {};
            setLoading(false);
            setContentVisible(false);
        }

        public abstract View createView();

        abstract public void setLoading(boolean loading);

        public void setContentVisible(boolean visible) {
            // INVISIBLE keeps the row's height, so a hidden footer still takes space, which is
            // what the scroll-back branch in onScrollStateChanged trims.
            holder.itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The last position is always the footer. All other rows are created and bound as trajectory
     * rows by casting this to TrajactoryAdapter, so a subclass has to be that type.
     */
    public static abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public LoadMoreFooter footer;

        public void setFooterLoading(boolean isLoading) {
            if (footer == null) {
                return;
            }
            footer.setLoading(isLoading);
        }
        public void setFooterVisible(boolean isVisible) {
            if (footer == null) {
                return;
            }
            footer.holder.itemView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }

        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                // 1024 << 2 is 4096, the value onCreateViewHolder checks for.
                return 1024 << 2;
            }
            return 0;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // The footer is built once for the first parent, and its single holder is returned
            // each time.
            if (viewType == 4096) {
                if (footer == null) {
                    footer = null;
                    footer = new DefaultLoadMoreFooter(parent);
                }
                return (VH) footer.holder;
            }
            TrajactoryAdapter trajectoryAdapter = (TrajactoryAdapter) this;
            View view = LayoutInflater.from(trajectoryAdapter.context).inflate(R.layout.item_list_trajectory, parent, false);
            return (VH) trajectoryAdapter.new TrajectoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // Nothing is bound at the footer position. Result 1 picks the ok icon and sub colour,
            // and any other result picks the wrong icon and red.
            if (position != getItemCount() - 1) {
                TrajactoryAdapter trajectoryAdapter = (TrajactoryAdapter) this;
                TrajactoryAdapter.TrajectoryViewHolder itemHolder = (TrajactoryAdapter.TrajectoryViewHolder) holder;
                // One shared Date is reset to each row's check time before its month and day are
                // read.
                trajectoryAdapter.currentDate.setTime(trajectoryAdapter.items.get(position).getCheckTime());
                if (trajectoryAdapter.items.get(position).getResult() == 1) {
                    itemHolder.statusIcon.setBackground(trajectoryAdapter.context.getResources().getDrawable(R.drawable.list_ok));
                    itemHolder.result.setTextColor(trajectoryAdapter.context.getResources().getColor(R.color.sdkSubColor));
                    itemHolder.result.setText("\u6838\u9a8c\u6210\u529f");
                } else {
                    itemHolder.statusIcon.setBackground(trajectoryAdapter.context.getResources().getDrawable(R.drawable.list_wrong));
                    itemHolder.result.setTextColor(trajectoryAdapter.context.getResources().getColor(R.color.color_red));
                    itemHolder.result.setText("\u6838\u9a8c\u5931\u8d25");
                }
                itemHolder.address.setText(trajectoryAdapter.items.get(position).getAppName());
                // getMonth is zero-based, hence the + 1; for example, a check time in March yields
                // 2 + 1 = 3.
                itemHolder.time.setText(trajectoryAdapter.currentDate.getMonth() + 1 + "\u6708" + trajectoryAdapter.currentDate.getDate() + "\u65e5 "
                        + trajectoryAdapter.dateFormat.format(new Date(trajectoryAdapter.items.get(position).getCheckTime())));
            }
        }

        @Override
        public int getItemCount() {
            // one extra row for the load-more footer
            return ((TrajactoryAdapter) this).items.size() + 1;
        }
    }

    private class LoadState {
        static final int FINISH = 0;
        static final int REFRESHING = 1;
        static final int LOADING = 2;

    }


    /**
     * Both callbacks leave the state set (refreshing or loading) until the client calls
     * setLoadState again.
     */
    public interface xAdapterListener {

        void startRefresh();

        void startLoadMore();

    }
}
