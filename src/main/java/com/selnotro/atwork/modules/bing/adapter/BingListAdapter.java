/*
 * Binds BingRoom items to the rows of a bing list through BaseQuickAdapter. convert fills one
 * recycled row per room in a fixed order: reply state and background first, then the sender title
 * through BingManager, the text or voice body, the link, attachment and star icons, the time, and
 * finally the confirm column. Which confirm view appears depends on whether the current user sent
 * the bing, and updateStatusLayout resizes the right column to match. sortAndSetData orders rooms
 * newest first before handing them to the adapter.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.UnreadImageView;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.utils.DateFormatUtils;

import java.util.Collections;
import java.util.List;

/**
 * bing 列表
 * */
public class BingListAdapter extends BaseQuickAdapter<BingRoom, BingListAdapter.BingRoomViewHolder> {
    /**
     * Used for string and colour lookups, and passed to BingRoom so it can work out sender and
     * confirm status relative to the current user.
     */
    public Context context;

    public BingListAdapter(Context context, List<BingRoom> list) {
        // Every row inflates item_bing_in_list, and the view holder looks up its views by the ids
        // in that layout.
        super(R.layout.item_bing_in_list, list);
        this.context = context;
    }

    /**更新右侧已查阅、状态信息*/
    private void updateStatusLayout(BingRoomViewHolder bingRoomViewHolder, int status) {
        //更新已查阅icon图标显示
        bingRoomViewHolder.selfConfirmIcon.setVisibility(status);

        //更新右侧信息栏宽度
        int width;
        // VISIBLE and INVISIBLE both reserve room for the confirm icon, because INVISIBLE keeps
        // its space. The width is the icon's measured width plus dip2px(20): with a 60px icon, if
        // dip2px(20) returns 60, the width is 120px. Before the icon is laid out its width reads
        // 0, so 192px plus dip2px(20) is used instead. GONE leaves only dip2px(15).
        if (status == View.VISIBLE || View.INVISIBLE == status) {
            // 已查阅 可见 (占位和宽度)
            width = bingRoomViewHolder.selfConfirmIcon.getWidth() != 0
                ? bingRoomViewHolder.selfConfirmIcon.getWidth() + DensityUtils.dip2px(BaseApplicationLike.baseContext, 20)
                    : DensityUtils.dip2px(BaseApplicationLike.baseContext, 20) + 192;
        } else {
            //只有左边距
            width = DensityUtils.dip2px(BaseApplicationLike.baseContext, 15);
        }
        ViewUtils.setWidth(bingRoomViewHolder.statusLayout, width);

    }

    // 确认相应信息显示 都显示已查阅：数量不同
    private void updateConfirmInfo(BingRoomViewHolder bingRoomViewHolder, BingRoom bingRoom) {
        // The sender sees a summary of how many recipients have confirmed, with no confirmed tick
        // of their own. Every other user sees only the tick, and only when their status is
        // CONFIRMED.
        if (bingRoom.isFromSelf(context)) {
            //bing的创建者才可见
            bingRoomViewHolder.confirmInfo.setVisibility(View.VISIBLE);

            if (bingRoom.isAllConfirmed()) {
                bingRoomViewHolder.confirmInfo.setText(R.string.bing_all_confirm);
                bingRoomViewHolder.confirmInfo.setTextColor(ContextCompat.getColor(context, R.color.light_black));
            } else {
                // The unconfirmed count fills the format argument of bing_not_confirm_sum and is
                // shown in blue, while the all-confirmed text stays dark.
                bingRoomViewHolder.confirmInfo.setText(context.getString(R.string.bing_not_confirm_sum, bingRoom.getUnconfirmedCount()));
                bingRoomViewHolder.confirmInfo.setTextColor(ContextCompat.getColor(context, R.color.common_blue_bg));
            }

            //bing的创建者没有已查阅标志
            updateStatusLayout(bingRoomViewHolder, View.GONE);
        } else {
            if (BingRoom.ConfirmStatus.CONFIRMED == bingRoom.getConfirmStatus(context)) {
                //显示已查阅
                updateStatusLayout(bingRoomViewHolder, View.VISIBLE);
            } else {
                updateStatusLayout(bingRoomViewHolder, View.GONE);
            }
            //除bing的创建者外，不显示全部查阅
            bingRoomViewHolder.confirmInfo.setVisibility(View.GONE);
        }
    }

    private void updateContent(BingRoomViewHolder bingRoomViewHolder, BingRoom bingRoom) {
        // Only TEXT and VOICE are handled. For any other type, neither view's visibility or text
        // is changed here, so both keep whatever was last set on the recycled holder.
        if (BingType.TEXT == bingRoom.type) {
            bingRoomViewHolder.content.setVisibility(View.VISIBLE);
            bingRoomViewHolder.voice.setVisibility(View.GONE);

            bingRoomViewHolder.content.setText(bingRoom.content);
        } else if (BingType.VOICE == bingRoom.type) {
            bingRoomViewHolder.content.setVisibility(View.GONE);
            bingRoomViewHolder.voice.setVisibility(View.VISIBLE);

            // The duration gets a trailing double quote mark, so a duration of 12 is shown as 12".
            bingRoomViewHolder.voice.setText(bingRoom.duration + "\"");
        }
    }

    private void updateReplyInfo(BingRoomViewHolder bingRoomViewHolder, BingRoom bingRoom) {
        // Every branch sets the visibility of replyInfo and atText and the state of the unread
        // badge, because holders are reused and would otherwise keep the state of the previous
        // room.
        if (BingRoom.ConfirmStatus.NOT_CONFIRMED == bingRoom.getConfirmStatus(context)) {
            //未查阅 状态背景
            bingRoomViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bing_un_confirm_yellow));

            // An unconfirmed bing shows the confirm icon without the unread badge and asks the
            // user to confirm receipt. This takes precedence over any pending replies.
            bingRoomViewHolder.unreadView.setIcon(R.mipmap.icon_bing_confirm_in_list);
            bingRoomViewHolder.unreadView.hideUnread();
            bingRoomViewHolder.replyInfo.setTextColor(ContextCompat.getColor(context, R.color.common_blue_bg));
            bingRoomViewHolder.replyInfo.setVisibility(View.VISIBLE);
            bingRoomViewHolder.atText.setVisibility(View.GONE);
            bingRoomViewHolder.replyInfo.setText(R.string.confirm_received);
        } else {
            //已查阅 背景白色
            bingRoomViewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.jalvevia.nlpcassdk.R.color.white));

            bingRoomViewHolder.unreadView.setIcon(R.mipmap.icon_bing_reply);
            bingRoomViewHolder.replyInfo.setTextColor(ContextCompat.getColor(context, R.color.light_black));

            // Among confirmed bings, pending replies take priority over selected ones. The badge
            // is shown and the text uses pendingIds.size(), so 3 pending ids give the
            // bing_new_reply text for 3.
            if (bingRoom.hasPending()) {
                bingRoomViewHolder.unreadView.showUnread();

                // atText is shown next to the reply count only when the room is muted.
                if (bingRoom.isMuted) {
                    bingRoomViewHolder.replyInfo.setVisibility(View.VISIBLE);
                    bingRoomViewHolder.atText.setVisibility(View.VISIBLE);
                } else {
                    bingRoomViewHolder.replyInfo.setVisibility(View.VISIBLE);
                    bingRoomViewHolder.atText.setVisibility(View.GONE);
                }
                String replyInfo = context.getString(R.string.bing_new_reply, bingRoom.pendingIds.size());
                bingRoomViewHolder.replyInfo.setText(replyInfo);
            } else if (bingRoom.hasSelected()) {
                bingRoomViewHolder.replyInfo.setVisibility(View.VISIBLE);
                bingRoomViewHolder.atText.setVisibility(View.GONE);
                bingRoomViewHolder.unreadView.hideUnread();
                bingRoomViewHolder.replyInfo.setText(context.getString(R.string.bing_reply_sum, bingRoom.selectedIds.size()));
            } else {
                bingRoomViewHolder.replyInfo.setVisibility(View.VISIBLE);
                bingRoomViewHolder.atText.setVisibility(View.GONE);
                bingRoomViewHolder.unreadView.hideUnread();
                bingRoomViewHolder.replyInfo.setText(R.string.bing_click_to_reply);
            }
        }
    }

    @Override
    protected void convert(final BingRoomViewHolder bingRoomViewHolder, final BingRoom bingRoom) {
        updateReplyInfo(bingRoomViewHolder, bingRoom);

        // A new params object is built on each bind. It carries the title view, the sender fields
        // from, domain and toId, and bing_msg_receive_title as the title text, and is passed to
        // BingManager.bindSenderView.
        BingNoticeParams bingNoticeParams = BingNoticeParams.newInstance();
        bingNoticeParams.setTitleView(bingRoomViewHolder.title);

        bingNoticeParams.setFrom(bingRoom.from);
        bingNoticeParams.setDomain(bingRoom.domain);
        bingNoticeParams.setToId(bingRoom.toId);
        bingNoticeParams.setTitle(context.getString(R.string.bing_msg_receive_title));
        BingManager.getInstance().bindSenderView(bingNoticeParams);

        updateContent(bingRoomViewHolder, bingRoom);

        //链接icon控制显示隐藏
        ViewUtils.setVisible(bingRoomViewHolder.linkIcon, !CollectionUtil.isEmpty(bingRoom.hyperlinks));

        //附件icon控制显示隐藏
        ViewUtils.setVisible(bingRoomViewHolder.attachIcon, !CollectionUtil.isEmpty(bingRoom.attachments));

        //精选icon控制显示隐藏
        ViewUtils.setVisible(bingRoomViewHolder.starIcon, bingRoom.isSticky);

        //设置右侧显示时间
        bingRoomViewHolder.time.setText(DateFormatUtils.formatTime(context, bingRoom.deliveryTime));

        // 确认相应信息显示
        updateConfirmInfo(bingRoomViewHolder, bingRoom);
    }


    /**
     * Sorts the given list in place, so the caller's list is reordered. The comparator is called
     * as (rhs, lhs) so that later deliveryTime values come first, and the list is then passed to
     * setNewData.
     */
    public void sortAndSetData(List<BingRoom> bingRooms) {
        //item根据DeliveryTime倒叙排列
        Collections.sort(bingRooms, (lhs, rhs) -> DateUtils.compareDate(rhs.deliveryTime, lhs.deliveryTime));
        setNewData(bingRooms);
    }


    /**
     * Looks up each row view by id once, when the holder is created. A missing id leaves the field
     * null, and a view of a different class makes the cast throw.
     */
    public static class BingRoomViewHolder extends BaseViewHolder {

        public ImageView avatar;
        public TextView title;
        public TextView content;
        private RelativeLayout rootLayout;
        public TextView voice;
        public ImageView linkIcon;
        public ImageView attachIcon;
        public ImageView starIcon;
        public TextView time;
        public TextView replyInfo;
        public TextView atText;

        public TextView confirmInfo;
        public UnreadImageView unreadView;
        public LinearLayout statusLayout;
        public ImageView selfConfirmIcon;
        public BingRoomViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            // The title and time ids come from the com.jalvevia.nlpcassdk R class, so the item layout
            // must use those ids.
            title = (TextView) view.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
            content = (TextView) view.findViewById(R.id.tv_content);
            voice = (TextView) view.findViewById(R.id.tv_voice);
            linkIcon = (ImageView) view.findViewById(R.id.iv_link);
            attachIcon = (ImageView) view.findViewById(R.id.iv_attach);
            starIcon = (ImageView) view.findViewById(R.id.iv_star);
            time = (TextView) view.findViewById(com.jalvevia.nlpcassdk.R.id.tv_time);
            replyInfo = (TextView) view.findViewById(R.id.tv_reply_info);
            atText = (TextView) view.findViewById(R.id.tv_at);

            confirmInfo = (TextView) view.findViewById(R.id.tv_confirm_info);
            statusLayout = (LinearLayout) view.findViewById(R.id.ll_status_rightest);
            selfConfirmIcon = (ImageView) view.findViewById(R.id.iv_self_confirm);
            // The unread view must be an UnreadImageView, because updateReplyInfo calls its
            // setIcon, showUnread and hideUnread methods.
            unreadView = (UnreadImageView) view.findViewById(R.id.v_unread_imageview);

        }
    }

}
