/*
 * Drives the action grid of the chat "more" panel. Each ChatMoreItem becomes a cell with an icon
 * and a label, and a click is routed by the item's action to one callback of the
 * ChatMoreViewListener. In edit mode every action except photo and camera is dimmed. Each cell's
 * top margin is set once, after the cell is first laid out, so that two rows split the remaining
 * panel height into three equal gaps. The edit mode is read at bind time and the listener at click
 * time, and nothing here refreshes the grid when either of them changes.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.shared.SharedInfo;
import com.selnotro.atwork.infrastructure.utils.FastClickUtil;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.model.ChatMoreItem;
import com.selnotro.atwork.modules.chat.util.PanelHeightUtil;

import java.util.List;

public class ChatMoreAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ChatMoreItem> items;
    private boolean editMode;
    /**
     * Stays null until setListener is called, and while null, clicks are ignored.
     */
    private ChatMoreView.ChatMoreViewListener listener;
    /**
     * offset of vertical
     */
    private int offset = 0;

    /**
     * Keeps the caller's list rather than a copy, so the caller must notify the adapter after
     * changing it.
     */
    public ChatMoreAdapter(Context context, List<ChatMoreItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Passes the stored panel height through PanelHeightUtil.getValidHeight. The result is the
     * total height that the margin formula shares out.
     */
    private int getAvailableHeight() {
        int height = SharedInfo.getPanelHeight(context);
        return PanelHeightUtil.getValidHeight(height);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setListener(ChatMoreView.ChatMoreViewListener listener) {
        this.listener = listener;
    }

    /**
     * The offset is read only when a new cell is first drawn, so setting it later does not move
     * cells that already exist.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMoreViewHolder viewHolder = (ChatMoreViewHolder) holder;
        ChatMoreItem item = items.get(position);
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.label.setText(item.title);
        // In edit mode only photo and camera stay fully opaque, every other action drops to 0.3
        // alpha, and labels turn white.
        if (editMode) {
            switch (item.action) {
                case PHOTO:
                case CAMERA:
                    viewHolder.root.setAlpha(1);
                    break;
                default:
                    viewHolder.root.setAlpha(0.3f);
                    break;
            }
            viewHolder.label.setTextColor(Color.WHITE);
        } else {
            // Outside edit mode both alpha and colour are reset, which recycled holders need after
            // an edit-mode bind.
            viewHolder.root.setAlpha(1);
            viewHolder.label.setTextColor(Color.parseColor("#46484a"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_chat_more, parent, false);
        final ChatMoreViewHolder viewHolder = new ChatMoreViewHolder(view);
        // change margin
        viewHolder.root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the margin is set once per cell, on its
                // first draw, when the root already has a measured height.
                viewHolder.root.getViewTreeObserver().removeOnPreDrawListener(this);
                // Two rows leave three gaps. With an available height of 600, a cell height of 200
                // and an offset of 30, the margin is (600 - 400 - 30) / 3 = 56. Integer division
                // drops the remainder, and a negative result is applied as it is.
                int margin = (getAvailableHeight() - viewHolder.root.getHeight() * 2 - offset) / 3;
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) viewHolder.root.getLayoutParams();
                layoutParams.topMargin = margin;
                viewHolder.root.setLayoutParams(layoutParams);
                // Returning false cancels this draw pass, so the frame is laid out again with the
                // new margin.
                return false;
            }
        });
        view.setOnClickListener(v -> {
            // Without a listener the click does nothing.
            if (listener == null) {
                return;
            }
            // The position is read at click time because the holder may have been rebound to
            // another item since it was created.
            int position = viewHolder.getAdapterPosition();
            ChatMoreItem chatMoreItem = items.get(position);
            if (ChatMoreItem.ChatMoreAction.PHOTO == chatMoreItem.action) {
                listener.photoClick();
            } else if (ChatMoreItem.ChatMoreAction.CAMERA == chatMoreItem.action) {
                listener.cameraClick();
            } else if (ChatMoreItem.ChatMoreAction.FILE == chatMoreItem.action) {
                listener.fileClick();
            } else if (ChatMoreItem.ChatMoreAction.MICRO_VIDEO == chatMoreItem.action) {
                // Only micro video is throttled: a click that FastClickUtil reports as a fast
                // click is dropped.
                if (FastClickUtil.isFastClick(3000)) {
                    return;
                }
                listener.microVideoClick();
            } else if (ChatMoreItem.ChatMoreAction.CARD == chatMoreItem.action) {
                listener.cardClick();
            } else if(ChatMoreItem.ChatMoreAction.VOIP == chatMoreItem.action) {
                listener.voipConfClick();
            } else if(ChatMoreItem.ChatMoreAction.DROPBOX == chatMoreItem.action) {
                listener.dropboxClick();
            } else if(ChatMoreItem.ChatMoreAction.BING == chatMoreItem.action) {
                listener.bingClick();
            } else if(ChatMoreItem.ChatMoreAction.Meeting == chatMoreItem.action) {
                listener.meetingClick();
            } else if(ChatMoreItem.ChatMoreAction.RED_ENVELOPE == chatMoreItem.action) {
                listener.giveRedEnvelope();
            }
        });
        return viewHolder;
    }

    private static class ChatMoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public ImageView icon;
        public TextView label;

        public ChatMoreViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once here, so each bind does not search the layout again.
            root = itemView.findViewById(R.id.ll_item_root);
            icon = itemView.findViewById(R.id.iv_cover);
            label = itemView.findViewById(R.id.tv_label);
        }
    }
}
