/*
 * Shows an incoming red-envelope chat message as a list item with avatar, name, subtitle,
 * selection marker and an embedded envelope view that receives the bound message. Both
 * constructors inflate the layout first and then bind events, since the handlers attach to the
 * envelope view found during inflation. Taps on the envelope flip the selection in select mode and
 * otherwise go to clickListener when it is set; long presses outside select mode go to
 * longClickListener. The handlers read the message field, so refreshItemView must run before any
 * tap.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.modules.wallet.component.RedEnvelopeInChatView;

/**
 * 左红包消息项
 */
public class LeftRedEnvelopeChatItemView extends LeftBasicUserChatItemView {

    private TextView nameView;

    private ImageView selectView;

    private TextView subTitleView;

    private RedEnvelopeChatMessage message;

    private RedEnvelopeInChatView redEnvelopeView;

    private ImageView avatarView;


    public LeftRedEnvelopeChatItemView(Context context) {
        super(context);

        initViews();

        bindEvents();
    }

    /**
     * This constructor is used when the item is inflated from XML attributes; it keeps the same
     * inflate-then-bind order.
     */
    public LeftRedEnvelopeChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

        bindEvents();
    }

    private void initViews() {

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout to this item, so the view lookups
        // below search it.
        View view = inflater.inflate(
                R.layout.chat_left_red_envelope,
                this);

        avatarView = (ImageView) view.findViewById(R.id.chat_left_red_envelope_avatar);

        nameView = (TextView) view.findViewById(R.id.chat_left_red_envelope_username);

        subTitleView = (TextView) view.findViewById(R.id.chat_left_red_envelope_sub_title);

        selectView = (ImageView) view.findViewById(R.id.left_red_envelope_select);

        redEnvelopeView = (RedEnvelopeInChatView) view.findViewById(R.id.view_red_envelope_in_chat);

    }


    private void onContentClick() {
        // In select mode a tap flips message.select and repaints the marker, so a selected
        // envelope becomes unselected and the reverse.
        if (selectMode) {
            boolean select = message.select;
            select = !select;
            message.select = select;
            setSelectState(select);

        } else {

            if(clickListener != null) {
                clickListener.redEnvelopeClick(message);
            }
        }
    }

    private boolean onContentLongClick() {
        // Returning false leaves the long press unhandled in select mode, so releasing the finger
        // can still arrive as a click and toggle the selection.
        if (selectMode) {
            return false;
        }
        longClickListener.redEnvelopeLongClick(message);
        return true;
    }


    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        redEnvelopeView.setOnClickListener(v -> onContentClick());
        redEnvelopeView.setOnLongClickListener(v -> this.onContentLongClick());
    }

    @Override
    protected ImageView getAvatarView() {
        return avatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return message;
    }

    @Override
    protected TextView getNameView() {
        return nameView;
    }

    @Override
    protected ImageView getSelectView() {
        return selectView;
    }

    @Override
    protected TextView getSubTitleView() {
        return subTitleView;
    }

    @Override
    protected TextView getConfirmEmergencyView() {
        return null;
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);

        // The cast requires this item to be bound only with red-envelope messages; any other
        // subtype throws a ClassCastException.
        this.message = (RedEnvelopeChatMessage) message;

        // The envelope view is given the message only after the base class has refreshed the
        // shared fields.
        redEnvelopeView.bindMessage(this.message);
    }
}
