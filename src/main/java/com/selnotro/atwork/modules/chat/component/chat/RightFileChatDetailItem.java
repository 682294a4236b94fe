/*
 * Shows a file transfer message in a chat row on top of RightBasicUserChatItemView, leaving the
 * file's own display to a ChatFileItemView. refreshItemView casts the bound message, stores it
 * through setMessage and passes it to that file view. The click and long-click listeners on the
 * file view then act on the stored message. In select mode a tap toggles the message's selection;
 * otherwise taps and long presses are forwarded to the file click listeners.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.utils.ViewVisibilityUtils;

public class RightFileChatDetailItem extends RightBasicUserChatItemView {

    private ImageView iconView;
    private ImageView selectView;
    private ChatSendStatusView sendStatusView;
    private ChatFileItemView fileLineView;

    /**
     * Null until refreshItemView runs; every listener and getMessage read this field.
     */
    private FileTransferChatMessage message;
    private MessageSourceView sourceView;

    public RightFileChatDetailItem(Context context) {
        super(context);

        // Views are looked up before listeners are attached, as initListeners uses fileLineView.
        initViews();
        initListeners();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.chat_right_file_transfer_message, this);

        fileLineView = (ChatFileItemView) contentView.findViewById(R.id.chat_right_file_line);
        selectView = (ImageView) contentView.findViewById(R.id.right_file_select);
        iconView = (ImageView) contentView.findViewById(R.id.chat_right_file_icon);
        sendStatusView = (ChatSendStatusView) contentView.findViewById(R.id.chat_right_file_status);
        sourceView = contentView.findViewById(R.id.message_srouce_from);
    }


    private void setMessage(FileTransferChatMessage message) {
        this.message = message;
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();
        ViewVisibilityUtils.showView(fileLineView);
    }

    @Override
    protected void reapplyStyle() {
        super.reapplyStyle();
        ViewVisibilityUtils.showView(fileLineView);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // A tap in select mode flips the select flag and redraws the check mark from the new
        // value, so two taps restore the original state.
        fileLineView.setOnClickListener(view -> {
            if (selectMode) {
                message.select = !message.select;

                refreshSelectStatus(message.select);

            } else {
                chatItemClickListener.fileClick(message);
            }
        });

        // Returning false in select mode leaves the long press unconsumed, so the following click
        // can still toggle selection.
        fileLineView.setOnLongClickListener(view -> {
            if (!selectMode) {
                chatItemLongClickListener.fileLongClick(message);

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

        // The cast throws ClassCastException for any other message type, and the message must be
        // stored before bindFileMessage reads it from the field.
        setMessage((FileTransferChatMessage) chatPostMessage);

        fileLineView.bindFileMessage(message);
    }




}
