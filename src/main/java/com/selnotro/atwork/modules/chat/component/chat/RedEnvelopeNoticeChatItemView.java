/*
 * Shows a one-line chat notice for a red-envelope grab message. The constructors inflate the
 * layout and cache its text view; each refreshItemView call stores the message and shows its
 * session title, and getMsgId reports that stored message's delivery id.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeGrabNoticeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;

public class RedEnvelopeNoticeChatItemView extends RelativeLayout implements ChatDetailItemDataRefresh {


    private TextView noticeView;

    /**
     * Replaced on every refreshItemView call; getMsgId reads it, so the view must be bound before
     * its id is asked for.
     */
    public RedEnvelopeGrabNoticeChatMessage message;


    public RedEnvelopeNoticeChatItemView(Context context) {
        super(context);

        initView();
    }

    public RedEnvelopeNoticeChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the inflated layout directly to this RelativeLayout.
        View view = inflater.inflate(R.layout.chat_red_envelope_grabbed_notice_message, this);

        noticeView = (TextView) view.findViewById(R.id.tv_notice);


    }

    @Override
    public String getMsgId() {
        return message.deliveryId;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatMessage) {
        // The cast throws ClassCastException if any other message type is bound to this item.
        message = (RedEnvelopeGrabNoticeChatMessage) chatMessage;

        noticeView.setText(message.mSessionShowTitle);
    }
}
