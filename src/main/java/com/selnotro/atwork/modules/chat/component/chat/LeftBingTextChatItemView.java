/*
 * Shows a received Bing text message as a left-side chat row. The overridden getters hand the base
 * class this row's avatar, name, select marker and message, and return null for the views this
 * layout lacks. refreshItemView stores the message and passes the title view, with sender and
 * discussion data, to BingManager. It then requests the Bing's confirm state for the dot and shows
 * the text. Taps and long taps on the layout, title, content and jump views all go to one shared
 * pair of handlers.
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

import java.util.UUID;

public class LeftBingTextChatItemView extends LeftBasicUserChatItemView{
    private TextView jumpText;
    private TextView contentText;
    private TextView nameText;
    private TextView titleText;
    private ImageView avatarImage;
    private ImageView selectImage;
    private LinearLayout contentLayout;
    private ImageView dotImage;
    private BingTextMessage message;


    /**
     * initViews has to run first, because the overridden initListeners sets handlers on the views
     * that initViews finds and would otherwise hit null fields.
     */
    public LeftBingTextChatItemView(Context context) {
        super(context);
        initViews();
        initListeners();
    }

    public LeftBingTextChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    /**
     * In select mode a tap flips the bound message's select flag and redraws the marker, so two
     * taps restore it. Outside select mode the tap is reported as a Bing click, or dropped when no
     * clickListener is set.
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
     * Outside select mode the long press is reported and consumed by returning true; in select
     * mode false leaves it unconsumed.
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
        // All four views share the same handlers, so a tap anywhere on the bubble acts the same.
        contentLayout.setOnClickListener(v -> onItemClick());
        contentText.setOnClickListener(v -> onItemClick());
        titleText.setOnClickListener(v -> onItemClick());
        jumpText.setOnClickListener(v -> onItemClick());
        contentLayout.setOnLongClickListener(v -> onItemLongClick());
        contentText.setOnLongClickListener(v -> onItemLongClick());
        titleText.setOnLongClickListener(v -> onItemLongClick());
        jumpText.setOnLongClickListener(v -> onItemLongClick());
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        // This view looks up no confirm-emergency, subtitle or source view, so these getters
        // return null.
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
        View rootView = inflater.inflate(R.layout.chat_left_bing_text_message, this);
        contentLayout = rootView.findViewById(R.id.ll_chat_left_content);
        avatarImage = rootView.findViewById(R.id.chat_left_text_avatar);
        nameText = rootView.findViewById(R.id.chat_left_text_username);
        selectImage = rootView.findViewById(R.id.left_text_select);
        // The title id is taken from a different library's R class than the other ids.
        titleText = rootView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_content);
        jumpText = rootView.findViewById(R.id.tv_click_jump);
        dotImage = rootView.findViewById(R.id.iv_dot);
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);

        // Callers must pass a BingTextMessage; any other ChatPostMessage type fails this cast.
        BingTextMessage newMessage = (BingTextMessage)message;
        this.message = newMessage;

        // Only a message addressed to a discussion supplies its to field as the discussion id. For
        // example, mToType Discussion with to "d1" gives "d1"; any other recipient type gives
        // null.
        String discussionId = ParticipantType.Discussion == this.message.mToType ? this.message.to : null;
        BingNoticeParams bingNoticeParams = BingNoticeParams.create();
        bingNoticeParams.setTitleView(titleText);
        bingNoticeParams.setFromUserId(this.message.from);
        bingNoticeParams.setFromDomain(this.message.mFromDomain);
        bingNoticeParams.setDiscussionId(discussionId);
        bingNoticeParams.setTitle(AtworkApplicationLike.getResourceString(R.string.bing_msg_receive_title));
        // The title text is left to BingManager, which gets the title view inside these params.
        BingManager.getInstance().bindSenderView(bingNoticeParams);
        refreshDotState();

        contentText.setText(this.message.mContent);
    }

    private void refreshDotState() {
        // Each call draws a new UUID, so even rebinding the same message yields a new tag that
        // older callbacks cannot match.
        String tag = UUID.randomUUID().toString();
        dotImage.setTag(tag);
        BingManager.getInstance().isRoomConfirmed(this.message.mBingId, showRed -> {
            // skip results that arrive after the view was rebound to another message
            if (tag.equals(dotImage.getTag())) {
                // A true result hides the dot and false shows it.
                if (showRed) {
                    dotImage.setVisibility(GONE);
                } else {
                    dotImage.setVisibility(VISIBLE);
                }
            }
        });
    }
}
