package com.selnotro.atwork.component.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseQuickAdapter, which finds its child views once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    private int headerCount;

    /** How many header rows stand above the data rows. */
    void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** The row's place among the adapter's data, the header rows above it not counted. */
    public int getRealPosition() {
        int position = getAdapterPosition();
        return RecyclerView.NO_POSITION == position ? position : position - headerCount;
    }
}
