package com.selnotro.atwork.component.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.modules.chat.component.history.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: subclasses bind an item to its row in convert, and make
 * rows in onCreateDefViewHolder unless one layout (given to the constructor) serves every row.
 * Rows report clicks to an OnItemClickListener. With a RequestLoadMoreListener the adapter asks
 * for the next page when the last row is shown, until loadMoreEnd. A header view, when added,
 * shows above the rows; a LoadMoreView, when set, shows below them how the next page is doing.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;

    /** The context of the list the rows are made for, set before the first row is made. */
    protected android.content.Context mContext;

    private int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;

    private RecyclerView mRecyclerView;

    private boolean mLoadMoreEnabled = false;

    private boolean mLoading = false;

    private static final int HEADER_VIEW = 0x00000111;

    private View mHeaderView;

    private static final int LOADING_VIEW = 0x00000222;

    private LoadMoreView mLoadMoreView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = null == data ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (0 < getHeaderLayoutCount() && 0 == position) {
            return HEADER_VIEW;
        }
        if (position == getHeaderLayoutCount() + mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    /** Shows view above the rows; a second call replaces the first header. */
    public void addHeaderView(View view) {
        mHeaderView = view;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return null == mHeaderView ? 0 : 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (HEADER_VIEW == viewType) {
            if (null == mHeaderView.getLayoutParams()) {
                mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return createBaseViewHolder(mHeaderView);
        }
        if (LOADING_VIEW == viewType) {
            K footer = createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLoadMoreView.getLayoutId(), parent, false));
            // A page that could not be had is asked for again by a tap on the footer.
            footer.itemView.setOnClickListener(v -> {
                if (LoadMoreView.STATUS_FAIL == mLoadMoreView.getLoadMoreStatus()) {
                    requestLoadMoreIfEnabled();
                }
            });
            return footer;
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setHeaderCount(getHeaderLayoutCount());
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getRealPosition();
            if (null != mOnItemClickListener && RecyclerView.NO_POSITION != position) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    /**
     * A row's (or the header's) holder, of the adapter's own holder class when that takes a view
     * (or, declared inner to the adapter, the adapter and a view).
     */
    @SuppressWarnings("unchecked")
    private K createBaseViewHolder(View view) {
        for (Class<?> type = getClass(); BaseQuickAdapter.class != type; type = type.getSuperclass()) {
            if (type.getGenericSuperclass() instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()) {
                    if (argument instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        try {
                            Class<?> holderClass = (Class<?>) argument;
                            if (!Modifier.isStatic(holderClass.getModifiers()) && holderClass.isMemberClass() && holderClass.getEnclosingClass().isInstance(this)) {
                                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getEnclosingClass(), View.class);
                                constructor.setAccessible(true);
                                return (K) constructor.newInstance(this, view);
                            }
                            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                            constructor.setAccessible(true);
                            return (K) constructor.newInstance(view);
                        } catch (ReflectiveOperationException e) {
                            return (K) new BaseViewHolder(view);
                        }
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (HEADER_VIEW == holder.getItemViewType()) {
            return;
        }
        if (LOADING_VIEW == holder.getItemViewType()) {
            mLoadMoreView.convert(holder.itemView);
            return;
        }
        holder.setHeaderCount(getHeaderLayoutCount());
        position -= getHeaderLayoutCount();
        convert(holder, mData.get(position));
        if (position == mData.size() - 1) {
            requestLoadMoreIfEnabled();
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    /** The footer row shows once there are rows to follow. */
    private int getLoadMoreViewCount() {
        return null == mLoadMoreView || mData.isEmpty() ? 0 : 1;
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        mLoadMoreView = loadMoreView;
    }

    private void setLoadMoreStatus(int status) {
        if (null != mLoadMoreView && status != mLoadMoreView.getLoadMoreStatus()) {
            mLoadMoreView.setLoadMoreStatus(status);
            if (0 < getLoadMoreViewCount()) {
                notifyItemChanged(getHeaderLayoutCount() + mData.size());
            }
        }
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        this.mData = null == data ? new ArrayList<>() : data;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = getHeaderLayoutCount() + mData.size();
        boolean footerShown = 0 < getLoadMoreViewCount();
        mData.addAll(data);
        if (footerShown == (0 < getLoadMoreViewCount())) {
            notifyItemRangeInserted(start, data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        this.mRecyclerView = recyclerView;
        this.mLoadMoreEnabled = true;
    }

    public void setEnableLoadMore(boolean enable) {
        this.mLoadMoreEnabled = enable;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnabled && null != mRequestLoadMoreListener;
    }

    /** The page asked for has come; the next one may be asked for. */
    public void loadMoreComplete() {
        mLoading = false;
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** The page asked for could not be had; it is asked for again when the last row shows. */
    public void loadMoreFail() {
        mLoading = false;
        setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    /** There are no more pages: stop asking (gone: the caller hides its footer). */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnabled = false;
        setLoadMoreStatus(gone ? LoadMoreView.STATUS_DEFAULT : LoadMoreView.STATUS_END);
    }

    /** Asks for no page while the rows don't fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        if (null == mRecyclerView || null == mRecyclerView.getLayoutManager()) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (manager.getChildCount() >= getItemCount() && !mRecyclerView.canScrollVertically(1)) {
            setEnableLoadMore(false);
        }
    }

    private void requestLoadMoreIfEnabled() {
        if (!isLoadMoreEnable() || mLoading) {
            return;
        }
        mLoading = true;
        if (null != mRecyclerView) {
            // Not while the list lays out its rows: the footer row changes with the status.
            mRecyclerView.post(() -> {
                setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                mRequestLoadMoreListener.onLoadMoreRequested();
            });
        } else {
            setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }
}
