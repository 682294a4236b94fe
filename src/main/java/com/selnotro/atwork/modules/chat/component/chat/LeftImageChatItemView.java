/*
 * Displays an incoming image or sticker message as a left-side chat row. The constructor inflates
 * the layout, stores its child views in fields, and then attaches listeners. The getters pass
 * those views and the current message to the base class. refreshItemView lets the base class
 * update the shared parts first, then stores the message and loads its picture. A tap on the
 * picture toggles selection in select mode and reports an image click otherwise.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;

public class LeftImageChatItemView extends LeftBasicUserChatItemView {

    private Context context;

    private ImageView selectView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView subTitleView;
    private ImageView contentView;
    private MessageSourceView messageSourceView;

    private ChatPostMessage message;

    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    protected ImageView getAvatarView() {
        return avatarView;
    }

    @Override
    protected TextView getNameView() {
        return nameView;
    }

    @Override
    protected TextView getSubTitleView() {
        return subTitleView;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        // This layout has no confirm-emergency view, so null is returned.
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return messageSourceView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }


    public LeftImageChatItemView(Context context) {
        super(context);
        this.context = context;
        // Views must be looked up before listeners are attached, because initListeners sets
        // handlers on contentView, which is null until initViews runs.
        initViews();
        initListeners();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_left_image_message, this);
        avatarView = (ImageView) view.findViewById(R.id.chat_left_image_avatar);
        nameView = (TextView) view.findViewById(R.id.chat_left_image_name);
        subTitleView = (TextView) view.findViewById(R.id.chat_left_image_sub_title);
        contentView = (ImageView) view.findViewById(R.id.chat_left_image_content);
        selectView = view.findViewById(R.id.left_image_select);
        messageSourceView = view.findViewById(R.id.message_srouce_from);
    }

    @Override
    protected void applyBubbleBackground() {
        // The left bubble drawable goes on the picture view itself, before the base class applies
        // its own bubble handling.
        contentView.setBackgroundResource(R.mipmap.bg_chat_left);

        super.applyBubbleBackground();
    }

    @Override
    protected void initListeners() {
        super.initListeners();


        contentView.setOnClickListener(view -> {

            // In select mode a tap flips the message's own select flag and updates the check view,
            // instead of opening the image.
            if (selectMode) {
                // toggle the selection state of this message
                boolean select = !message.select;
                message.select = select;
                select(select);
            } else {

                if (null != chatItemClickListener) {
                    chatItemClickListener.imageClick(message);
                }
            }
        });

        // Returning true consumes the long press outside select mode; in select mode false is
        // returned, so the event is not consumed.
        contentView.setOnLongClickListener(view -> {

            if (!selectMode) {
                chatItemLongClickListener.imageLongClick(message);
                return true;
            }
            return false;
        });
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);

        if (message instanceof ImageChatMessage) {
            // The message is kept only for image and sticker types; for any other type the field
            // and the picture keep their previous values.
            this.message = message;

            ImageChatHelper.showImage((ImageChatMessage) message, contentView, R.mipmap.loading_gray);

        } else if (message instanceof StickerChatMessage) {
            this.message = message;
            // The sticker URL is built from the context and the file download server address taken
            // from ApiUrls.
            String fileDownloadServer = ApiUrls.getInstance().getFileDownloadServer();
            ImageCacheHelper.displayImage(((StickerChatMessage) message).getChatStickerUrl(context, fileDownloadServer), contentView);
        }
    }
}
