/*
 * Lists ShowListItem entries with an avatar and title through SessionViewHelper, and adds a
 * selection mark when the view mode is SELECT. A tap anywhere on a row is reported to
 * OnClickMainItemListener as that row's adapter position, so the listener has to be set before the
 * rows can be tapped.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.chat.avatar.SessionViewHelper;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;

import java.util.List;

public class ContactCommonListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so getItemCount and binding read the caller's list as it stands at each
     * call.
     */
    private List<ShowListItem> items;

    /**
     * Fixed at construction; it decides on every bind whether the selection icon is shown.
     */
    private ContactCommonListViewMode viewMode;

    private final LayoutInflater inflater;

    private OnClickMainItemListener onClickMainItemListener;

    public void setOnClickMainItemListener(OnClickMainItemListener onClickMainItemListener) {
        this.onClickMainItemListener = onClickMainItemListener;
    }

    public ContactCommonListAdapter(Context context, List<ShowListItem> items, ContactCommonListViewMode viewMode) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.viewMode = viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_contact_common_list, parent, false);
        final ContactViewHolder holder = new ContactViewHolder(view);
        // getAdapterPosition is read at tap time, so it follows later inserts and removals.
        // RecyclerView returns NO_POSITION (-1) while the row's position is not yet known.
        view.setOnClickListener(v -> onClickMainItemListener.onClick(holder.getAdapterPosition()));

        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactViewHolder viewHolder = (ContactViewHolder) holder;
        // The info line is hidden on every bind; this adapter never shows it.
        viewHolder.infoText.setVisibility(View.GONE);
         ShowListItem showListItem = items.get(position);
        //显示 头像、名称
        SessionViewHelper.bindShowItem(viewHolder.avatar, viewHolder.titleText, showListItem,false , true);
        // In SELECT mode the icon mirrors the item's isSelect flag on each bind, so a selection
        // change appears after the item is rebound. In any other mode the icon is hidden.
        if (ContactCommonListViewMode.SELECT == viewMode) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
            if (showListItem.isSelect()) {
                viewHolder.selectIcon.setImageResource(R.mipmap.icon_selected);
            } else {
                viewHolder.selectIcon.setImageResource(R.mipmap.icon_seclect_no_circular);
            }
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the row views once at creation; only avatar, title, info and select icon are used
     * when binding.
     */
    private static class ContactViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView avatar;
        public TextView titleText;
        public TextView infoText;
        public ImageView selectIcon;

        public ContactViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            avatar = itemView.findViewById(R.id.iv_avatar);
            titleText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
            infoText =  itemView.findViewById(R.id.tv_info);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnClickMainItemListener {
        void onClick(int position);
    }
}
