/*
 * Keeps its own copy of the discussions given to setData and binds each one to the shared contact
 * row layout. The avatar is loaded by media id, with the group default image as a fallback. The
 * tick is read from each discussion's isSelect flag at bind time, so callers change that flag and
 * then call setData to redraw. Clicks hand the bound discussion to the listener set through
 * setOnItemClickListener.
 */
package com.selnotro.atwork.modules.group.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.group.fragment.DiscussionSearchListFragment;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Discussions as rows of avatar, name and tick; a click goes to the listener.
 */
public class DiscussionListAdapter extends RecyclerView.Adapter<DiscussionListAdapter.DiscussionViewHolder> {

    private final Context context;
    private final List<Discussion> discussions = new ArrayList<>();
    /**
     * Until a listener is set it stays null, and clicks do nothing.
     */
    private DiscussionSearchListFragment.OnHandleOnItemCLickListener onItemClickListener;

    public DiscussionListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(DiscussionSearchListFragment.OnHandleOnItemCLickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list need another setData. The
     * Discussion objects themselves are not copied.
     */
    public void setData(List<Discussion> data) {
        discussions.clear();
        discussions.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        discussions.clear();
        notifyDataSetChanged();
    }

    @Override
    public DiscussionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_common_list, parent, false);
        return new DiscussionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscussionViewHolder holder, int position) {
        Discussion discussion = discussions.get(position);
        holder.titleText.setText(discussion.getTitleI18n(context));
        // The info line is never shown for discussions.
        holder.infoText.setVisibility(View.GONE);
        // default_groupchat is the image options' default for discussions without their own
        // avatar.
        ImageCacheHelper.displayImageByMediaId(discussion.avatar, holder.avatar, ImageCacheHelper.buildOptions(R.mipmap.default_groupchat));
        holder.selectIcon.setImageResource(discussion.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_seclect_no_circular);
        // The listener is read at click time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(discussion);
            }
        });
    }

    @Override
    public int getItemCount() {
        return discussions.size();
    }

    /**
     * It uses the same view ids as UserSelectActivity's holder, since both inflate
     * item_contact_common_list.
     */
    static class DiscussionViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView titleText;
        final TextView infoText;
        final ImageView selectIcon;

        DiscussionViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            titleText = itemView.findViewById(R.id.tv_title);
            infoText = itemView.findViewById(R.id.tv_info);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }
    }
}
