package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener;
import com.selnotro.atwork.modules.chat.inter.HasChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.HasChatItemLongClickListener;
import com.selnotro.atwork.modules.chat.inter.SelectModelListener;
import com.selnotro.atwork.utils.AvatarLoader;

/**
 * What the incoming and outgoing rows of a user's message share: the select mark of multi-select
 * mode and the redraw from the message. Each row inflates its own layout and hands its views up.
 */
abstract class BasicUserChatItemView extends LinearLayout implements ChatDetailItemDataRefresh, SelectModelListener,
        HasChatItemClickListener, HasChatItemLongClickListener {

    protected ChatItemClickListener chatItemClickListener;
    protected ChatItemLongClickListener chatItemLongClickListener;

    /** True while the chat screen is in multi-select mode: a tap then ticks the message. */
    protected boolean selectMode;

    BasicUserChatItemView(Context context) {
        super(context);
    }

    BasicUserChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ChatPostMessage getMessage();

    protected abstract ImageView getAvatarView();

    protected abstract ImageView getSelectView();

    protected abstract MessageSourceView getMessageSourceView();

    /** Hooks the rows extend; the shared part sets nothing. */
    protected void initListeners() {
    }

    protected void applyStyle() {
    }

    protected void reapplyStyle() {
    }

    @Override
    public void setChatItemClickListener(ChatItemClickListener listener) {
        this.chatItemClickListener = listener;
    }

    @Override
    public void setChatItemLongClickListener(ChatItemLongClickListener listener) {
        this.chatItemLongClickListener = listener;
    }

    @Override
    public String getMsgId() {
        return null == getMessage() ? null : getMessage().deliveryId;
    }

    @Override
    public void showSelect() {
        selectMode = true;
        setSelectState(null != getMessage() && getMessage().select);
    }

    @Override
    public void hiddenSelect() {
        selectMode = false;
        if (null != getSelectView()) {
            getSelectView().setVisibility(GONE);
        }
    }

    protected void setSelectState(boolean selected) {
        if (null != getSelectView()) {
            getSelectView().setVisibility(VISIBLE);
            getSelectView().setSelected(selected);
        }
    }

    protected void select(boolean selected) {
        setSelectState(selected);
    }

    /** Subclasses take their message first, then call this; the sender's avatar goes into the row's avatar view. */
    @Override
    public void refreshItemView(ChatPostMessage message) {
        if (null != getAvatarView()) {
            if (ParticipantType.App.equals(message.mFromType)) {
                AvatarLoader.loadAppAvatar(getAvatarView(), message.from, message.mFromDomain, true, true);
            } else {
                AvatarLoader.loadUserAvatar(getAvatarView(), message.from, message.mFromDomain, true, true);
            }
        }
        if (null != getMessageSourceView()) {
            getMessageSourceView().setVisibility(GONE);
        }
        applyStyle();
    }
}
