/*
 * Renders one chat row that shows either a system message's text or the tip for a recalled
 * message. The row is hidden for article messages. refreshItemView is called on each bind, so
 * visibility and text are reset for the message being shown.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;
import com.selnotro.atwork.modules.chat.util.UndoMessageHelper;

public class SystemChatItemView extends RelativeLayout implements ChatDetailItemDataRefresh {



    /**
     * Holds the last system message bound to this row. getMsgId reads its delivery id and returns
     * null before any system message has been bound.
     */
    private SystemChatMessage systemMessage;

    private TextView messageView;



    public SystemChatItemView(Context context) {
        super(context);

        initView();


    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.chat_system_message, this);
        messageView = (TextView) rootView.findViewById(R.id.chat_system_message);
    }


    private void setUndoContent(ChatPostMessage chatPostMessage) {
        String undoTip = UndoMessageHelper.getUndoTip(getContext(), chatPostMessage);
        messageView.setText(undoTip);
    }

    @Override
    public String getMsgId() {
        if (null != systemMessage) {
            return systemMessage.deliveryId;
        }

        return null;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {

        // Article messages collapse the row entirely; the VISIBLE call below restores it when the
        // view is rebound to another message.
        if (chatPostMessage instanceof ArticleChatMessage) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (chatPostMessage instanceof SystemChatMessage) {
            SystemChatMessage systemMessage = (SystemChatMessage) chatPostMessage;
            this.systemMessage = systemMessage;
            messageView.setText(systemMessage.content);
        } else if (chatPostMessage.isUndo()) {
            setUndoContent(chatPostMessage);
        }
    }
}
