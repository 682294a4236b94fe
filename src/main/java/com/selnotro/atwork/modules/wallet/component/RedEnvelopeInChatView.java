/*
 * Chat-bubble body for a red-envelope message. It inflates a greeting line and a status line, and
 * bindMessage fills them from a RedEnvelopeChatMessage. The greeting is the message remark, or a
 * default hint when the remark is blank. The status text depends on whether the chat is one-to-one
 * or a discussion, whether the login user sent the message, and the message's snapped-up, expired
 * and grabbed-money values.
 */
package com.selnotro.atwork.modules.wallet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

public class RedEnvelopeInChatView extends RelativeLayout {

    private TextView congratsView;
    private TextView handleView;

    public RedEnvelopeInChatView(Context context) {
        super(context);
        initView();
    }

    public RedEnvelopeInChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children directly to this
        // RelativeLayout, so the returned view is this view and the lookups search its own
        // children.
        View view = inflater.inflate(R.layout.component_red_envelope_in_chat, this);
        congratsView = (TextView) view.findViewById(R.id.tv_congratulations);
        handleView = (TextView) view.findViewById(R.id.tv_handle_red_envelope);
    }

    private void updateHandleText(RedEnvelopeChatMessage message) {

        // A message from neither a user chat nor a discussion leaves the status text unchanged
        // from any earlier bind.
        if (message.isFromUserChat()) {

            // In one-to-one chats the sender sees the check text whether or not the envelope has
            // expired, unless it was snapped up.
            if (User.isLoginUser(BaseApplicationLike.baseContext, message.from)) {
                //我是发送方
                if (message.mSnappedUp) {
                    handleView.setText(R.string.red_envelope_had_been_grabbed);

                } else {

                    setViewClickCheckText(message);
                }


            } else {
                //我是接收方

                if (message.mSnappedUp) {

                    // Snapped-up is tested before expiry, so an envelope that is both grabbed and
                    // expired shows as grabbed.
                    handleView.setText(R.string.red_envelope_had_been_grabbed);

                } else if (message.mRedEnvelopeExpired) {
                    //已过期
                    handleView.setText(R.string.red_envelope_had_rollback);

                } else {

                    handleView.setText(R.string.click_to_gain);

                }

            }

        } else if (message.isFromDiscussionChat()) {

            // In discussions, an envelope that is fully grabbed overrides every other state.
            if (message.mSnappedUp) {
                handleView.setText(R.string.red_envelope_had_been_grabbed_out);
                return;
            }

            // A grabbed amount of zero or less means the current user has not grabbed yet. For
            // example, 0 and expired shows the rollback text, 0 and not expired shows
            // click-to-gain, and 5 shows the check text.
            if (0 >= message.mGrabbedMoney) {

                //已过期
                if (message.mRedEnvelopeExpired) {

                    handleView.setText(R.string.red_envelope_had_rollback);
                    return;

                }

                //没有领取, 没过期, 还能领
                handleView.setText(R.string.click_to_gain);
                return;


            } else {
                //已领取, 显示查看
                setViewClickCheckText(message);
            }

        }
    }

    /**
     * Used by the sender in one-to-one chats and by discussion members who have already grabbed.
     */
    private void setViewClickCheckText(RedEnvelopeChatMessage message) {
        if (RedEnvelopeHelper.isOwnDiscussionRedEnvelope(message)) {
            handleView.setText(R.string.click_to_check);
        } else {
            handleView.setText(R.string.click_to_check);
        }
    }

    public void bindMessage(RedEnvelopeChatMessage message) {

        if(StringUtils.isBlank(message.mRemark)) {
            congratsView.setText(RedEnvelopeHelper.getCongratulationsHint());
        }else {
            congratsView.setText(message.mRemark);
        }

        // The status is recomputed on every bind, so a reused view never keeps text from another
        // message, except in the case noted above.
        updateHandleText(message);
    }
}
