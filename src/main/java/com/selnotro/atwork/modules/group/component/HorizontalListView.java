/*
 * Lays out every view of a ListAdapter side by side in one row that scrolls sideways. setAdapter
 * moves a data-set observer from the old adapter to the new one. Each change or invalidation then
 * rebuilds the whole row from the adapter. Each child's click reports its position and the
 * adapter's item id to whichever listener is set at click time.
 */
package com.selnotro.atwork.modules.group.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A one-row list that scrolls sideways: the adapter's views side by side, rebuilt each time its
 * data changes; a tap on one reports its position.
 */
public class HorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;

    private ListAdapter adapter;

    private AdapterView.OnItemClickListener onItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row is the scroll view's only child. Its WRAP_CONTENT width lets it grow wider than
        // the view, which gives the view something to scroll.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter's changes from rebuilding this row.
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (null != adapter) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Scrolls to the end, where the item added last stands.
     */
    public void setLastSection() {
        // Posted so the scroll runs after the next layout, once a just-added child has its width.
        post(() -> fullScroll(View.FOCUS_RIGHT));
    }

    private void rebuild() {
        row.removeAllViews();
        if (null == adapter) {
            return;
        }
        // Every rebuild creates fresh views, since no convertView is passed; a null adapter leaves
        // the row empty.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, row);
            child.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    // The listener field is read at click time, so it may be set before or after
                    // the adapter. The parent argument is null because the row is not an
                    // AdapterView.
                    onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
            row.addView(child);
        }
    }
}
