/*
 * Shows a received Bing voice message as a left-side chat row, with a duration text in place of
 * content. The overridden getters give the base class the avatar, name, select marker and message,
 * and return null for the confirm, subtitle and source views. refreshItemView stores the message
 * and requests the Bing's confirm state for the dot. It then passes the title view, with sender
 * and discussion data, to BingManager and writes the duration. The layout, title, voice and jump
 * views share one click handler and one long click handler.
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

import java.util.UUID;

public class LeftBingVoiceChatItemView extends LeftBasicUserChatItemView{
    private TextView jumpText;
    private TextView voiceText;
    private TextView titleText;
    private ImageView dotImage;
    private LinearLayout contentLayout;
    private TextView nameText;
    private ImageView selectImage;
    private ImageView avatarImage;
    private BingVoiceMessage message;

    /**
     * Views must be looked up before initListeners attaches handlers to them, or those calls would
     * hit null fields.
     */
    public LeftBingVoiceChatItemView(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public LeftBingVoiceChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    /**
     * A tap in select mode toggles the message's select flag and redraws the marker. Outside
     * select mode, clickListener gets a Bing click if one is set. It relies on refreshItemView
     * having set this.message.
     */
    private void onItemClick(){
        if (selectMode) {
            this.message.select = !this.message.select;
            setSelectState(message.select);
        } else {
            if (clickListener != null) {
                clickListener.bingClick(message);
            }
        }
    }

    /**
     * Returns true, consuming the long press, only outside select mode and after reporting it to
     * longClickListener; in select mode it returns false.
     */
    private boolean onItemLongClick(){
        if (!selectMode) {
            longClickListener.bingLongClick(this.message);
            return true;
        }
        return false;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each clickable part of the bubble gets the same pair of handlers, so every part responds
        // alike.
        contentLayout.setOnClickListener(v -> onItemClick());
        voiceText.setOnClickListener(v -> onItemClick());
        titleText.setOnClickListener(v -> onItemClick());
        jumpText.setOnClickListener(v -> onItemClick());
        contentLayout.setOnLongClickListener(v -> onItemLongClick());
        voiceText.setOnLongClickListener(v -> onItemLongClick());
        titleText.setOnLongClickListener(v -> onItemLongClick());
        jumpText.setOnLongClickListener(v -> onItemLongClick());
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        // This layout has no confirm-emergency view, so null is returned; the subtitle and source
        // getters do the same.
        return null;
    }

    @Override
    protected ImageView getAvatarView() {
        return avatarImage;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected TextView getNameView() {
        return nameText;
    }

    @Override
    protected ImageView getSelectView() {
        return selectImage;
    }

    @Override
    protected TextView getSubTitleView() {
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.chat_left_bing_voice_message, this);

        contentLayout = rootView.findViewById(R.id.ll_chat_left_content);
        avatarImage = rootView.findViewById(R.id.chat_left_text_avatar);
        nameText = rootView.findViewById(R.id.chat_left_text_username);
        selectImage = rootView.findViewById(R.id.left_text_select);
        // Unlike the other ids, the title id is referenced through another library's R class.
        titleText = rootView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
        voiceText = rootView.findViewById(R.id.tv_voice);
        jumpText = rootView.findViewById(R.id.tv_click_jump);
        dotImage = rootView.findViewById(R.id.iv_dot);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);

        // Only a BingVoiceMessage is accepted here; other message types fail the cast.
        BingVoiceMessage newMessage = (BingVoiceMessage)message;
        this.message = newMessage;

        // The discussion id is the to field only when mToType is Discussion. For example, to "g7"
        // on a discussion message gives "g7", while a message to a single user gives null.
        String discussionId = ParticipantType.Discussion == this.message.mToType ? this.message.to : null;
        // The dot request goes out before the sender title is bound; its result is applied
        // whenever the callback arrives.
        refreshDotState();
        BingNoticeParams bingNoticeParams = BingNoticeParams.create();
        bingNoticeParams.setTitleView(titleText);
        bingNoticeParams.setFromUserId(this.message.from);
        bingNoticeParams.setFromDomain(this.message.mFromDomain);
        bingNoticeParams.setDiscussionId(discussionId);
        bingNoticeParams.setTitle(AtworkApplicationLike.getResourceString(R.string.bing_msg_receive_title));
        BingManager.getInstance().bindSenderView(bingNoticeParams);
        // The shown text is whatever getShowDuration formats from the message.
        voiceText.setText(this.message.getShowDuration());
    }

    private void refreshDotState() {
        // A fresh UUID per call marks the latest request, so the callback can tell whether this
        // view still shows the same binding.
        String tag = UUID.randomUUID().toString();
        dotImage.setTag(tag);
        BingManager.getInstance().isRoomConfirmed(this.message.mBingId, showRed -> {
            // skip results that arrive after the view was rebound to another message
            if (tag.equals(dotImage.getTag())) {
                // The callback's flag is applied inversely: true hides the dot, false makes it
                // visible.
                if (showRed) {
                    dotImage.setVisibility(GONE);
                } else {
                    dotImage.setVisibility(VISIBLE);
                }
            }
        });
    }

}
