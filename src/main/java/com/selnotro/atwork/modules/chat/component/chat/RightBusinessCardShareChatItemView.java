/*
 * Shows a shared contact card in a chat row on top of RightBasicUserChatItemView. The constructors
 * keep the context, inflate the card layout and attach listeners, and refreshItemView binds a
 * ShareChatMessage by loading the shared person's photo and name. Tapping the card in select mode
 * toggles the message's selection. Otherwise the tap opens that person's profile, using the
 * locally stored user when one exists and a user built from the card's own fields when it does
 * not. Long presses go to the share long-click listener only outside select mode.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ViewVisibilityUtils;

public class RightBusinessCardShareChatItemView extends RightBasicUserChatItemView {

    private LinearLayout contentLayout;
    private ImageView coverView;
    private ImageView iconView;
    private TextView nameView;
    private ImageView selectView;
    private ChatSendStatusView sendStatusView;
    private MessageSourceView sourceView;

    private ShareChatMessage message;
    /**
     * Kept from the constructor because the card tap starts the profile activity through it.
     */
    private Context context;

    public RightBusinessCardShareChatItemView(Context context) {
        super(context);
        this.context = context;
        // initViews must run before initListeners, because the listeners are attached to
        // contentLayout, which initViews looks up.
        initViews();
        initListeners();
    }

    public RightBusinessCardShareChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.chat_right_share_message_businesscard, this);

        selectView = (ImageView) contentView.findViewById(R.id.right_share_select_card);
        iconView = (ImageView) contentView.findViewById(R.id.chat_right_share_avatar_card);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.chat_right_share_content_card);
        coverView = (ImageView) contentView.findViewById(R.id.chat_right_share_cover_card);
        nameView = (TextView) contentView.findViewById(R.id.chat_right_share_name_card);
        sendStatusView = (ChatSendStatusView) contentView.findViewById(R.id.chat_right_share_send_status_card);

        // The selection mark starts hidden when the row is created.
        selectView.setVisibility(GONE);
        sourceView = contentView.findViewById(R.id.message_srouce_from);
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

        contentLayout.setOnClickListener(view -> {
            if (selectMode) {
                message.select = !message.select;

                refreshSelectStatus(message.select);

            } else {
                // The local user store is checked first; a null result means the user is not known
                // locally, so a User is filled from the id, avatar, name and domain that the share
                // message carries.
                User user = UserManager.getInstance().queryUserById(message.getContent().mShareUserId);
                if (user == null) {
                    user = new User();
                    user.userId = message.getContent().mShareUserId;
                    user.avatar = message.getContent().mShareUserAvatar;
                    user.name = message.getContent().mShareName;
                    user.domainId = message.getContent().mShareDomainId;
                }
                // Either way the profile screen receives a non-null user.
                context.startActivity(PersonalInfoActivity.getIntent(context, user));
            }
        });

        contentLayout.setOnLongClickListener(view -> {
            if (!selectMode) {
                // Returning true consumes the long press; returning false in select mode lets
                // Android deliver the following click, which toggles selection.
                chatItemLongClickListener.shareLongClick(message);
                return true;
            } else {
                return false;
            }
        });
    }

    @Override
    protected ImageView getAvatarView() {
        return iconView;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        return sendStatusView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return sourceView;
    }

    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);
        // The cast throws ClassCastException if the row is bound to another message type; the
        // stored field is what the listeners read later.
        message = (ShareChatMessage) chatPostMessage;

        // The shared person's photo goes into coverView, while iconView is the avatar handed to
        // the base class through getAvatarView.
        AvatarLoader.displayUserPhoto(message.getContent().mShareUserAvatar, coverView, false, false);

        // An empty or null name skips setText, so the name view keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(message.getContent().mShareName)) {
            nameView.setText(message.getContent().mShareName);
        }
    }


}
