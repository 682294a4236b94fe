// Stand-in for the flow layout library, which no registry serves: a FlowLayout filled
// from a TagAdapter, whose tags can be clicked and selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        if (adapter != null) {
            adapter.attach(this);
        }
        changeAdapter();
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        if (adapter != null) {
            selected.removeIf(p -> p >= adapter.getCount());
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            // A click on any tag toggles it, with no cap on how many tags are chosen; the
            // library's TagFlowLayout limits selection through its max_select attribute, which
            // this stub never reads.
            tag.setOnClickListener(v -> {
                if (selected.contains(position)) {
                    selected.remove(position);
                } else {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
                if (onSelectListener != null) {
                    onSelectListener.onSelected(new LinkedHashSet<>(selected));
                }
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
