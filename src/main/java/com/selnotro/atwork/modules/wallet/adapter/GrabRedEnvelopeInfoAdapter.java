/*
 * Binds each red-envelope grab record to a list row showing the grabber's name, avatar, grab time,
 * amount and a crown for the luckiest grab. The name lookup goes through ChatMessageHelper with a
 * params object carrying the record's user and domain plus the adapter-wide id from setUserId, so
 * setUserId must be called before rows bind for that id to reach the lookup.
 */
package com.selnotro.atwork.modules.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeGrabInfo;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ChatMessageHelper;

import java.util.List;

public class GrabRedEnvelopeInfoAdapter extends BaseQuickAdapter<RedEnvelopeGrabInfo, GrabRedEnvelopeInfoAdapter.RedEnvelopeGrabbedInfoItemViewHolder> {

    private String userId;

    public GrabRedEnvelopeInfoAdapter(List<RedEnvelopeGrabInfo> data) {
        super(R.layout.item_red_envelope_grabbed_info, data);
    }

    @Override
    protected void convert(RedEnvelopeGrabbedInfoItemViewHolder viewHolder, RedEnvelopeGrabInfo bean) {
        BingNoticeParams bingNoticeParams = BingNoticeParams.newInstance();
        bingNoticeParams.setUserId(bean.userId);
        bingNoticeParams.setDomainId(bean.domainId);
        bingNoticeParams.setNameView(viewHolder.name);
        // The adapter's userId field is passed as the discussion id here; it stays null until
        // setUserId is called.
        bingNoticeParams.setDiscussionId(userId);
        ChatMessageHelper.showName(bingNoticeParams);
        // The grab time is formatted with the date-time pattern resolved from the application
        // context, not from the row's view context.
        String time = DateUtils.formatTime(bean.grabTime, DateUtils.getDateTimePattern(BaseApplicationLike.baseContext));
        viewHolder.time.setText(time);
        viewHolder.money.setText(RedEnvelopeHelper.formatMoney(bean.money));
        AvatarLoader.loadUserAvatar(viewHolder.avatar, bean.userId, bean.domainId, false, true);
        // Visibility is set in both branches because recycled rows would otherwise keep the crown
        // from a previous record.
        if (bean.luckiest) {
            viewHolder.crown.setVisibility(View.VISIBLE);
        } else {
            viewHolder.crown.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the five child views once per inflated item_red_envelope_grabbed_info row, so
     * convert only sets their content.
     */
    public static class RedEnvelopeGrabbedInfoItemViewHolder extends BaseViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView time;
        public TextView money;
        public TextView crown;

        public RedEnvelopeGrabbedInfoItemViewHolder(View view) {
            super(view);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            time = (TextView) view.findViewById(R.id.tv_time);
            money = (TextView) view.findViewById(R.id.tv_money);
            crown = (TextView) view.findViewById(R.id.tv_the_crown);
        }
    }

    /**
     * Only rows bound after this call use the new id; rows already on screen keep the old one
     * until they are rebound.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
