/*
 * Draws the sender's own bubble for a bing text message. The constructors inflate the layout, then
 * bindListeners routes clicks and long clicks on the bubble and its three text views to shared
 * handlers. The overridden getters hand the base class the avatar view, the select view and the
 * current message, and return null for the send-status and message-source views. refreshItemView
 * lets the base class bind first, then stores the message. It then asks BingManager to fill the
 * title with sender details, adding the discussion id when the message went to a discussion, and
 * shows the text content. Click handling depends on the inherited selectMode flag.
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
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.utils.ViewVisibilityUtils;

public class RightBingTextChatItemView extends RightBasicUserChatItemView {

    private LinearLayout contentLayout;

    private ImageView avatarView;
    private ImageView selectView;


    private TextView titleView;
    private TextView contentView;
    private TextView jumpView;

    /**
     * Null until the first refreshItemView; getMessage and both click handlers read it.
     */
    private BingTextMessage message;


    public RightBingTextChatItemView(Context context) {
        super(context);

        initView();
        // Must follow initView, because it sets listeners on the views that initView looks up.
        bindListeners();
    }

    public RightBingTextChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        bindListeners();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.chat_right_bing_text_message, this);

        contentLayout = (LinearLayout) view.findViewById(R.id.ll_chat_right_content);

        avatarView = (ImageView) view.findViewById(R.id.chat_right_text_avatar);
        selectView = (ImageView) view.findViewById(R.id.right_text_select);


        titleView = (TextView) view.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        jumpView = (TextView) view.findViewById(R.id.tv_click_jump);
    }

    /**
     * Returns null: this item gives the base class no send-status view.
     */
    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    @Override
    protected ImageView getAvatarView() {
        return avatarView;
    }


    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        // The child text views take their own clicks instead of passing them to the layout, so
        // each gets the same handler and a tap anywhere on the bubble acts the same.
        contentLayout.setOnClickListener(v -> onContentClick());
        contentView.setOnClickListener(v -> onContentClick());
        titleView.setOnClickListener(v -> onContentClick());
        jumpView.setOnClickListener(v -> onContentClick());

        contentLayout.setOnLongClickListener(v -> onContentLongClick());
        contentView.setOnLongClickListener(v -> onContentLongClick());
        titleView.setOnLongClickListener(v -> onContentLongClick());
        jumpView.setOnLongClickListener(v -> onContentLongClick());
    }


    private void onContentClick() {
        if(selectMode){
            // The XOR toggles the stored flag and passes its new value, so false becomes true and
            // select(true) is called.
            select(message.select ^= true);

        }else {
            // The click listener may be unset, in which case a click outside select mode does
            // nothing.
            if(null != chatItemClickListener){
                chatItemClickListener.bingClick(message);
            }
        }
    }

    /**
     * Consumes the long press only outside select mode. When it returns false in select mode,
     * Android also delivers the click on release, which toggles the selection.
     */
    private boolean onContentLongClick() {
        if(!selectMode){
            chatItemLongClickListener.bingLongClick(message);

            return true;
        }

        return false;
    }



    @Override
    protected void applyStyle() {
        super.applyStyle();

        // The layout is refreshed again after the base class has changed its own styling.
        ViewVisibilityUtils.refresh(contentLayout);
    }

    @Override
    protected void resetStyle() {
        super.resetStyle();

        ViewVisibilityUtils.refresh(contentLayout);
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        super.refreshItemView(chatMessage);

        BingTextMessage message = (BingTextMessage) chatMessage;

        this.message = message;


        // Stays null for anything but a discussion target, so BingManager receives no discussion
        // id.
        String conversationId = null;
        if(ParticipantType.Discussion == this.message.mToType){
            conversationId = this.message.to;
        }
        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setTextView(titleView);
        params.setUserId(this.message.from);
        params.setDomainId(this.message.mFromDomain);
        params.setDiscussionId(conversationId);
        // The title template comes from bing_msg_receive_title; the sender's user and domain ids
        // are passed along for BingManager to fill it.
        params.setFormatText(AtworkApplicationLike.getResourceString(R.string.bing_msg_receive_title));

        BingManager.getInstance().bindSenderView(params);

        contentView.setText(this.message.mContent);
    }
}
