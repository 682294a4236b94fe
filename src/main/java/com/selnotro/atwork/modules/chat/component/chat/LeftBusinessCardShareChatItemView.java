/*
 * Shows a shared business card received from someone else. refreshItemView stores the
 * ShareChatMessage and draws the shared user's avatar and name, while the base class gets the
 * name, subtitle, avatar, select and source views through the getters. Tapping the card either
 * toggles selection or opens the personal info screen for the shared user. That user is built from
 * the message when the user manager has no record. A long tap outside select mode goes to
 * longClickListener as a share long click.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.content.Intent;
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
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity;
import com.selnotro.atwork.utils.AvatarLoader;

public class LeftBusinessCardShareChatItemView extends LeftBasicUserChatItemView {

    private TextView nameText;
    private TextView subTitleText;
    private ImageView coverImage;
    private ImageView selectImage;
    private ImageView avatarImage;
    private TextView titleText;
    private LinearLayout contentLayout;
    private ShareChatMessage message;
    /**
     * Kept so the click handler can build and start the personal info intent with the
     * constructor's context.
     */
    private Context context;
    private MessageSourceView sourceView;


    /**
     * initViews must come before initListeners, which sets listeners on contentLayout and would
     * fail on a null field.
     */
    public LeftBusinessCardShareChatItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
    }

    public LeftBusinessCardShareChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initListeners();
    }


    @Override
    protected TextView getConfirmEmergencyView() {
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
        return subTitleText;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return sourceView;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.chat_left_share_message_businesscard, this);
        selectImage = rootView.findViewById(R.id.left_share_select_card);
        avatarImage = rootView.findViewById(R.id.chat_left_share_avatar_card);
        contentLayout = rootView.findViewById(R.id.chat_left_share_content_card);
        nameText = rootView.findViewById(R.id.chat_left_share_username_card);
        subTitleText = rootView.findViewById(R.id.chat_left_share_sub_title);
        coverImage = rootView.findViewById(R.id.chat_left_share_cover_card);
        titleText = rootView.findViewById(R.id.chat_left_share_name_card);
        // The selection marker is hidden as soon as the layout is inflated.
        selectImage.setVisibility(GONE);
        sourceView = rootView.findViewById(R.id.message_srouce_from);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentLayout.setOnClickListener(v -> {
            if (selectMode) {
                this.message.select = !this.message.select;
                setSelectState(message.select);
            } else {
                // A card without a shared user id does nothing on tap, since no profile can be
                // opened.
                if (StringUtils.isBlank(this.message.getContent().mShareUserId)) {
                    return;
                }
                // When the user manager has no such user, a minimal User is built from the card's
                // id, avatar, name and domain, so the profile screen still opens.
                User user = UserManager.getInstance().getUserById(this.message.getContent().mShareUserId);
                if (user == null) {
                    user = new User();
                    user.userId = this.message.getContent().mShareUserId;
                    user.avatar = this.message.getContent().mShareUserAvatar;
                    user.name = this.message.getContent().mShareName;
                    user.domainId = this.message.getContent().mShareDomainId;
                }

                Intent intent = PersonalInfoActivity.getIntent(context, user);
                context.startActivity(intent);
            }
        });

        // The long press is reported and consumed only outside select mode; in select mode it
        // returns false.
        contentLayout.setOnLongClickListener(v -> {
            if (!selectMode) {
                longClickListener.shareLongClick(this.message);
                return true;
            }
            return false;
        });
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        // Any message other than a ShareChatMessage fails this cast.
        ShareChatMessage msg = (ShareChatMessage) message;
        this.message = msg;
        // The cover image shows the shared user's avatar taken from the card content.
        AvatarLoader.displayUserPhoto(this.message.getContent().mShareUserAvatar, coverImage, false, false);
        // A null or empty share name skips setText, so the title keeps whatever text it already
        // had.
        if (!TextUtils.isEmpty(this.message.getContent().mShareName)) {
            titleText.setText(this.message.getContent().mShareName);
        }
    }
}
