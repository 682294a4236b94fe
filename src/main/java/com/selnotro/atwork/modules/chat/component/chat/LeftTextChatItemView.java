/*
 * Row for a text sent by another user. The constructor inflates the left text layout into this
 * view, finds its views and wires the listeners on the text. refreshItemView keeps the bound
 * message and shows it as ChatUtil.getShowText renders it, so a message kind with no row of its
 * own still gets a line. The getters give the base class its views: a null avatar, subtitle and
 * emergency view make the base steps for them do nothing.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.util.ChatUtil;

/**
 * Row of a text another user sent. A message kind with no row of its own shows its session title
 * here.
 */
public class LeftTextChatItemView extends LeftBasicUserChatItemView {

    private final TextView nameView;
    private final TextView contentView;
    private final ImageView selectView;
    private final MessageSourceView sourceView;
    /**
     * The message last bound by refreshItemView; the listeners act on it.
     */
    private ChatPostMessage message;

    public LeftTextChatItemView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.chat_left_text_message, this);
        nameView = root.findViewById(R.id.chat_left_text_name);
        contentView = root.findViewById(R.id.chat_left_text_content);
        selectView = root.findViewById(R.id.chat_left_text_select);
        sourceView = root.findViewById(R.id.message_srouce_from);
        // Called only after the views are found, because both listeners use contentView.
        initListeners();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentView.setOnClickListener(v -> {
            if (selectMode) {
                // The tick is stored on the message itself, so the fragment's toggleChatMode can
                // clear every tick through its own list.
                message.select = !message.select;
                setSelectState(message.select);
            } else if (null != clickListener) {
                // Outside multi-select, a tap on the text only asks the listener to close the
                // keyboard.
                clickListener.hideAll();
            }
        });
        // Outside multi-select a long press opens the message menu.
        contentView.setOnLongClickListener(v -> {
            if (selectMode || null == longClickListener) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
            longClickListener.textLongClick(message);
            return true;
        });
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        // Kept after the base refresh, so a later tap acts on the message now shown.
        this.message = message;
        contentView.setText(ChatUtil.getShowText(message));
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected ImageView getAvatarView() {
        // No avatar view on this row.
        return null;
    }

    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return sourceView;
    }

    @Override
    protected TextView getNameView() {
        return nameView;
    }

    @Override
    protected TextView getSubTitleView() {
        // Null subtitle and emergency views make LeftBasicUserChatItemView skip those steps.
        return null;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }
}
