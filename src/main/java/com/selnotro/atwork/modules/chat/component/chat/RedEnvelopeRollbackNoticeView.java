/*
 * Shows the notice that a red envelope's money was returned. refreshItemView fills the time,
 * amount and type lines from the message, then picks how to fill the source line: discussions go
 * through fetchDiscussionSource and single users through sendUserRollbackNotice. Both helpers
 * first try the conversation name stored on the message. A discussion without a stored name is
 * queried asynchronously, and a random tag on sourceView lets a late reply be dropped once the
 * view has been rebound. A conversation type that is neither Discussion nor User leaves the type
 * and source lines with whatever text they held before.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeRollbackNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;

import java.util.UUID;

public class RedEnvelopeRollbackNoticeView extends LinearLayout implements ChatDetailItemDataRefresh {

    private TextView timeView;
    private TextView moneyView;
    private TextView typeView;
    private TextView sourceView;

    /**
     * Set by refreshItemView; both source helpers and getMsgId read it, so they only work after a
     * bind.
     */
    private RedEnvelopeRollbackNoticeChatMessage message;



    public RedEnvelopeRollbackNoticeView(Context context) {
        super(context);
        initView();
    }

    public RedEnvelopeRollbackNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_red_envelope_rollback, this);
        timeView = view.findViewById(com.jalvevia.nlpcassdk.R.id.tv_time);
        moneyView = (TextView) view.findViewById(R.id.tv_money);
        typeView = (TextView) view.findViewById(R.id.tv_type);
        sourceView = (TextView) view.findViewById(R.id.tv_source);


    }

    /**
     * Uses the stored conversation name when it is present; otherwise it asks DiscussionManager
     * for the discussion and writes its name into the same template.
     */
    private void fetchDiscussionSource() {
        if (!StringUtils.isBlank(message.mConversationName)) {
            sourceView.setText(AtworkApplicationLike.getResourceString(R.string.send_receiver_red_envelope, message.mConversationName));
            return;
        }

        // Each query gets its own tag. A later bind clears the tag or sets a new one, so this
        // request's onSuccess sees a mismatch and skips the update.
        String tag = UUID.randomUUID().toString();
        sourceView.setTag(tag);
        DiscussionManager.getInstance().queryDiscussion(getContext(), message.mConversationId, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // On failure the error is reported but sourceView is not updated for this message.
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(Discussion discussion) {
                // skip the result if the view has been bound to another message meanwhile
                if (tag.equals(sourceView.getTag())) {
                    sourceView.setText(AtworkApplicationLike.getResourceString(R.string.send_receiver_red_envelope, discussion.name));
                }
            }
        });
    }

    /**
     * For a single-user conversation, a stored name is used directly. Otherwise the user and
     * domain ids, the target view and the unformatted template are handed to
     * ChatMessageHelper.showUserName to fill sourceView.
     */
    private void sendUserRollbackNotice() {
        if (!StringUtils.isBlank(message.mConversationName)) {
            sourceView.setText(AtworkApplicationLike.getResourceString(R.string.send_receiver_red_envelope, message.mConversationName));
            return;
        }

        BingNoticeParams bingNoticeParams = BingNoticeParams.newInstance();
        bingNoticeParams.setUserId(message.mConversationId);
        bingNoticeParams.setDomainId(message.mTransactionDomainId);
        bingNoticeParams.setTextView(sourceView);
        bingNoticeParams.setFormatText(AtworkApplicationLike.getResourceString(R.string.send_receiver_red_envelope));

        ChatMessageHelper.showUserName(bingNoticeParams);
    }


    @Override
    public String getMsgId() {
        return message.deliveryId;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        message = (RedEnvelopeRollbackNoticeChatMessage) chatMessage;
        // Clearing the tag first invalidates any discussion query still pending from the previous
        // bind. This holds even when the new message takes the stored-name or user branch, which
        // never set a tag.
        sourceView.setTag(null);

        timeView.setText(TimeUtil.formatTime(message.deliveryTime, TimeUtil.getDateTimePattern(getContext())));

        moneyView.setText(RedEnvelopeHelper.formatMoney(message.mTransactionAmount));

        // Enum identity comparison; a null or other conversation type matches neither branch.
        if (ParticipantType.Discussion == message.mConversationType) {
            typeView.setText(R.string.discussion_red_envelope);

            fetchDiscussionSource();

        } else if (ParticipantType.User == message.mConversationType) {
            typeView.setText(R.string.user_red_envelope);

            sendUserRollbackNotice();
        }
    }

}
