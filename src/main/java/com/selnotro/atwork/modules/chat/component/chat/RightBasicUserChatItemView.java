/*
 * Base of the rows for messages the user sent. It holds the resend listener and passes it,
 * together with the message, to the send status view that each subclass supplies.
 * setReSendListener passes the listener on at once when that view exists. Each refreshItemView
 * passes the message and the listener again, so a listener set before the first binding still
 * reaches the view.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.inter.ReSendListener;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.inter.HasResendListener;

/**
 * Row of a message the user sent, with its send state that retries a failed send when tapped.
 */
public abstract class RightBasicUserChatItemView extends BasicUserChatItemView implements HasResendListener {

    private ReSendListener reSendListener;

    public RightBasicUserChatItemView(Context context) {
        super(context);
    }

    public RightBasicUserChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ChatSendStatusView getChatSendStatusView();

    /** Hooks the rows extend. */
    protected void bindListeners() {
    }

    protected void resetStyle() {
    }

    /**
     * Subclasses call this after flipping message.select; here it only forwards the tick to
     * setSelectState.
     */
    protected void refreshSelectStatus(boolean selected) {
        setSelectState(selected);
    }

    @Override
    public void setReSendListener(ReSendListener reSendListener) {
        this.reSendListener = reSendListener;
        // A subclass without a status view returns null, and the listener is then only kept in the
        // field.
        if (null != getChatSendStatusView()) {
            getChatSendStatusView().setReSendListener(reSendListener);
        }
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        ChatSendStatusView statusView = getChatSendStatusView();
        if (null != statusView) {
            statusView.setChatPostMessage(message);
            // The listener is set again on each refresh, so a reused row always has the current
            // one.
            statusView.setReSendListener(reSendListener);
        }
    }
}
