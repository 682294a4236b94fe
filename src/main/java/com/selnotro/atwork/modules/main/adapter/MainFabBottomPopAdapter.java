/*
 * Backs the RecyclerView of the "+" pop-up. It keeps its own copy of the entries and inflates one
 * row per entry, showing the entry's icon and title resources. A tapped row's action goes to one
 * listener. That listener may be set before or after the items, and while it is null, taps do
 * nothing.
 */
package com.selnotro.atwork.modules.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.main.model.MainFabBottomPopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of the main screen's "+" pop-up.
 */
public class MainFabBottomPopAdapter extends RecyclerView.Adapter<MainFabBottomPopAdapter.ItemViewHolder> {

    /** Hears which entry was tapped. */
    public interface OnItemClickListener {
        void onItemClick(MainFabBottomPopItem.MainFabBottomAction action);
    }

    /**
     * The adapter's own list, filled by copying in setItems, so later changes to the caller's list
     * are not shown.
     */
    private final List<MainFabBottomPopItem> mItems = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces every entry and redraws all rows; an empty list leaves the pop-up with no rows.
     */
    public void setItems(List<MainFabBottomPopItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_fab_bottom_pop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MainFabBottomPopItem item = mItems.get(position);
        holder.mIcon.setImageResource(item.getIcon());
        holder.mTitle.setText(item.getTitle());
        // The listener is looked up at tap time rather than bind time, so a listener set after
        // binding still gets clicks. The captured item is the one bound to this row.
        holder.itemView.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(item.getAction());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Finds the icon and title views once for each inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        final ImageView mIcon;

        final TextView mTitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.iv_icon);
            mTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
