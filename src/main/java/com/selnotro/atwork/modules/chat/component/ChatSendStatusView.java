/*
 * Shows a message's send status as one of two child views stacked in a frame, chosen by refresh
 * from the message's chatStatus. Tapping the failed mark sets the same message object to Sending,
 * redraws, and passes the message to the ReSendListener. The tap does nothing unless both a
 * listener and a message are set.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.inter.ReSendListener;

/**
 * The send state beside the user's own message: a spinner while sending, a red "!" once the send
 * failed, which sends the message again when tapped, and nothing once it is sent.
 */
public class ChatSendStatusView extends FrameLayout {

    private final ProgressBar sendingView;
    private final TextView failedView;
    private ChatPostMessage message;
    private ReSendListener reSendListener;

    public ChatSendStatusView(Context context) {
        this(context, null);
    }

    public ChatSendStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sendingView = new ProgressBar(context);
        failedView = new TextView(context);
        failedView.setText("!");
        failedView.setTextColor(Color.WHITE);
        failedView.setBackgroundColor(Color.RED);
        failedView.setOnClickListener(v -> {
            if (null != reSendListener && null != message) {
                // The status is set before the listener call, so the spinner replaces the mark at
                // once.
                message.chatStatus = ChatStatus.Sending;
                refresh();
                reSendListener.reSendMessage(message);
            }
        });
        addView(sendingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(failedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Nothing shows until a message is set.
        hideStatus();
    }

    public void setChatPostMessage(ChatPostMessage message) {
        this.message = message;
        refresh();
    }

    public void setReSendListener(ReSendListener reSendListener) {
        this.reSendListener = reSendListener;
    }

    public void hideStatus() {
        sendingView.setVisibility(GONE);
        failedView.setVisibility(GONE);
    }

    /**
     * Needs a message set first, because it reads chatStatus directly. Any status other than
     * Sending or Not_Send leaves both views hidden.
     */
    private void refresh() {
        hideStatus();
        if (ChatStatus.Sending == message.chatStatus) {
            sendingView.setVisibility(VISIBLE);
        } else if (ChatStatus.Not_Send == message.chatStatus) {
            failedView.setVisibility(VISIBLE);
        }
    }
}
