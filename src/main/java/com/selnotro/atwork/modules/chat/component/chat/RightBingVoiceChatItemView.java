/*
 * Renders a BingVoiceMessage inside a chat row on top of RightBasicUserChatItemView. The
 * constructors inflate the layout, look up its views and then attach listeners. refreshItemView
 * stores the bound message, hands the title view with the sender and conversation ids to
 * BingManager, and writes the duration text. Taps on the content block, duration, title or notice
 * text all go to one handler. That handler toggles selection in select mode and otherwise reports
 * a bing click, while long presses report a bing long click only outside select mode.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.utils.ViewVisibilityUtils;

public class RightBingVoiceChatItemView extends RightBasicUserChatItemView {

    private LinearLayout contentLayout;
    private ImageView iconView;
    private ImageView selectView;
    private TextView standardMsgView;
    private TextView authorTextView;
    private TextView timeLengthTextView;

    /**
     * Set by refreshItemView and read by the click handlers and getMessage; it stays null until
     * the first bind.
     */
    private BingVoiceMessage message;
    
    public RightBingVoiceChatItemView(Context context) {
        super(context);

        // initViews must run before initListeners, because the listeners are attached to views
        // that initViews looks up.
        initViews();
        initListeners();
    }

    public RightBingVoiceChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        initListeners();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.chat_right_bing_voice_message, this);

        contentLayout = contentView.findViewById(R.id.ll_chat_right_content);
        iconView = contentView.findViewById(R.id.chat_right_text_avatar);
        selectView = contentView.findViewById(R.id.right_text_select);
        // the title view id is taken from the NLP SDK's resources
        authorTextView = contentView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
        timeLengthTextView = contentView.findViewById(R.id.tv_voice);
        standardMsgView = contentView.findViewById(R.id.tv_click_jump);
    }

    /**
     * In select mode a tap flips the message's select flag and redraws the check mark from it, so
     * two taps return it to its starting state; outside select mode the tap is passed on to the
     * click listener, if one is set.
     */
    private void onContentClick() {
        if (selectMode) {
            message.select = !message.select;
            refreshSelectStatus(message.select);
        } else {
            if (null != chatItemClickListener) {
                chatItemClickListener.bingClick(message);
            }
        }
    }

    /**
     * Returning true consumes the long press; returning false in select mode leaves it unconsumed,
     * so Android can still deliver the following click, which then toggles selection.
     */
    private boolean onContentLongClick() {
        if (!selectMode) {
            chatItemLongClickListener.bingLongClick(message);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        ViewVisibilityUtils.showView(contentLayout);
    }

    @Override
    protected void reapplyStyle() {
        super.reapplyStyle();
        ViewVisibilityUtils.showView(contentLayout);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // All four views share the same two handlers, so a tap or long press anywhere on the
        // bubble behaves alike.
        contentLayout.setOnClickListener(view -> onContentClick());
        timeLengthTextView.setOnClickListener(v -> onContentClick());
        authorTextView.setOnClickListener(v -> onContentClick());
        standardMsgView.setOnClickListener(v -> onContentClick());

        contentLayout.setOnLongClickListener(v -> onContentLongClick());
        timeLengthTextView.setOnLongClickListener(v -> onContentLongClick());
        authorTextView.setOnLongClickListener(v -> onContentLongClick());
        standardMsgView.setOnLongClickListener(v -> onContentLongClick());
    }

    @Override
    protected ImageView getAvatarView() {
        return iconView;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return null;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {

        return null;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);

        // The cast throws ClassCastException if the row is bound to any other message type.
        message = (BingVoiceMessage) chatPostMessage;
        // Only a message addressed to a discussion passes its target as the discussion id; any
        // other target type passes null.
        String discussionId = ParticipantType.Discussion == message.mToType ? message.to : null;

        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setTitleView(authorTextView);
        params.setUserId(message.from);
        params.setDomainId(message.mFromDomain);
        params.setDiscussionId(discussionId);
        params.setTitleText(AtworkApplicationLike.getResourceString(R.string.bing_msg_receive_title));
        // The params carry the title view itself, the sender's user and domain ids, the discussion
        // id and the receive-title string, so filling the title is left to BingManager rather than
        // done here.
        BingManager.getInstance().bindSenderView(params);
        timeLengthTextView.setText(message.getShowDuration());
    }
}
