/*
 * Base of the rows for messages from other users. On each refresh it lets the base class bind
 * first, then fills and shows or hides the name, subtitle and emergency views, and lays the bubble
 * background last. Subclasses supply those views through the three abstract getters, and any of
 * them may return null, which skips that step. The listener setters also keep copies of the
 * listeners so that subclasses can read them as clickListener and longClickListener.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener;

/**
 * Row of a message another user sent: the sender's name shows in discussions only.
 */
public abstract class LeftBasicUserChatItemView extends BasicUserChatItemView {

    /** The same listeners as chatItemClickListener and chatItemLongClickListener, under the names most rows use. */
    protected ChatItemClickListener clickListener;
    protected ChatItemLongClickListener longClickListener;

    public LeftBasicUserChatItemView(Context context) {
        super(context);
    }

    public LeftBasicUserChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract TextView getNameView();

    protected abstract TextView getSubTitleView();

    protected abstract TextView getConfirmEmergencyView();

    /** Hook the rows extend after their views are found. */
    protected void bindEvents() {
    }

    /** The row's bubble background, as each row's setContentBackground lays it. */
    protected void applyBubbleBackground() {
        setContentBackground();
    }

    /**
     * Empty here, so applyBubbleBackground does nothing unless a subclass overrides this method.
     */
    protected void setContentBackground() {
    }

    /**
     * The base class is handed the listener first; the copy kept here is only for subclasses.
     */
    @Override
    public void setChatItemClickListener(ChatItemClickListener listener) {
        super.setChatItemClickListener(listener);
        this.clickListener = listener;
    }

    @Override
    public void setChatItemLongClickListener(ChatItemLongClickListener listener) {
        super.setChatItemLongClickListener(listener);
        this.longClickListener = listener;
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        TextView nameView = getNameView();
        if (null != nameView) {
            // A non-empty discussion name wins; an empty or null one falls back to mMyName.
            String name = TextUtils.isEmpty(message.mMyNameInDiscussion) ? message.mMyName : message.mMyNameInDiscussion;
            nameView.setText(name);
            // The name is set in every chat but is visible only when the message comes from a
            // discussion chat.
            nameView.setVisibility(message.isFromDiscussionChat() ? VISIBLE : GONE);
        }
        if (null != getSubTitleView()) {
            // The subtitle is always hidden on these rows.
            getSubTitleView().setVisibility(GONE);
        }
        if (null != getConfirmEmergencyView()) {
            // The emergency confirm view shows only for a message whose isEmergency() is true.
            getConfirmEmergencyView().setVisibility(message.isEmergency() ? VISIBLE : GONE);
        }
        // Called after the base refresh and the view updates, so the background reflects the state
        // that was just bound.
        applyBubbleBackground();
    }
}
