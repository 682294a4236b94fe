/*
 * Shows an incoming multipart chat message as a list item with avatar, name, subtitle, title and
 * body text, and routes taps to the chat listeners. The constructor inflates the layout before
 * binding events, because the handlers are attached to the views that inflation looks up. Every
 * handler reads the message field, so refreshItemView must have bound a message before any tap
 * arrives. In select mode, content and row taps flip the message's select flag; otherwise taps and
 * long presses are passed to clickListener or longClickListener.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper;

/**
 * 左图文消息项
 */

public class LeftMultipartChatItemView extends LeftBasicUserChatItemView{

    private TextView nameView;

    private ImageView selectView;

    private TextView subTitleView;

    private TextView titleView;

    private TextView contentView;

    private MultipartChatMessage message;

    private LinearLayout contentLayout;

    private ImageView avatarView;


    public LeftMultipartChatItemView(Context context) {
        super(context);

        initViews();

        bindEvents();
    }

    private void initViews() {

        LayoutInflater inflater =
                (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this item, so the returned view
        // is this item and the lookups below search it.
        View view = inflater.inflate(
                R.layout.chat_left_multipart_message,
                this);

        avatarView = (ImageView) view.findViewById(R.id.chat_left_multipart_avatar);

        nameView = (TextView) view.findViewById(R.id.chat_left_multipart_username);

        subTitleView = (TextView) view.findViewById(R.id.chat_left_multipart_sub_title);

        contentLayout = (LinearLayout) view.findViewById(R.id.ll_chat_left_content);

        titleView = (TextView) view.findViewById(R.id.tv_multipart_title);

        contentView = (TextView) view.findViewById(R.id.tv_multipart_content);

        selectView = (ImageView) view.findViewById(R.id.left_multipart_select);
        selectView.setVisibility(GONE);

    }


    private void onContentClick() {
        // Every tap on the content clears the shared multi-select flag on ChatUtil, whether or
        // not this item is in select mode.
        ChatUtil.getInstance().setMultiSelect(false);
        // A tap in select mode flips message.select and repaints the marker through
        // setSelectState, so false becomes true and the next tap turns it back to false.
        if (selectMode) {
            boolean select = message.select;
            select = !select;
            message.select = select;
            setSelectState(select);

        } else {

            clickListener.multipartClick(message);
        }
    }

    private boolean onContentLongClick() {
        // The shared ChatUtil flag is set to true before the select-mode check, so it is raised
        // even when the long press is then ignored.
        ChatUtil.getInstance().setMultiSelect(true);
        if (selectMode) {
            // Returning false tells Android the long press was not handled, so releasing the
            // finger can still be delivered as a click, which toggles the selection.
            return false;
        }
        longClickListener.multipartLongClick(message);
        return true;
    }

    private void bindContentClick() {
        contentLayout.setOnClickListener(v -> onContentClick());
    }

    private void bindContentLongClick(){
        contentLayout.setOnLongClickListener(v -> onContentLongClick());
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    @Override
    protected void setContentBackground() {
        contentLayout.setBackgroundResource(R.mipmap.bg_chat_left);
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // Avatar taps are ignored for messages sent by an App and in select mode, and reach
        // clickListener only when it is non-null.
        avatarView.setOnClickListener(v -> {
            if (ParticipantType.App.equals(message.mFromType)) {
                return;
            }
            if (!selectMode) {
                if (null != clickListener) {
                    clickListener.avatarClick(message.from, message.mFromDomain);
                }

            }
        });

        avatarView.setOnLongClickListener(v -> {
            // Only messages sent to a Discussion pass the long press on, and only outside select
            // mode; returning true in every case consumes the long press, so no click follows it.
            if (ParticipantType.Discussion.equals(message.mToType) && !selectMode) {
                if (null != clickListener) {
                    clickListener.avatarLongClick(message.from, message.mFromDomain);
                }

            }
            return true;
        });

        bindContentClick();
        bindContentLongClick();

        this.setOnClickListener(v -> {
            // A tap on the row outside the content and avatar first asks the listener to hide
            // everything, then toggles the selection the same way a content tap does.
            clickListener.hideAll();
            // 多选反转选中状态
            if (selectMode) {
                boolean select = message.select;
                select = !select;
                message.select = select;
                setSelectState(select);
            }
        });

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
    protected TextView getConfirmEmergencyView() {
        return null;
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
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);
        // The cast requires this item to be bound only with multipart messages; any other
        // ChatPostMessage subtype throws a ClassCastException here.
        this.message = (MultipartChatMessage) message;

        // The title text comes from MultipartMsgHelper, while the body shows mContent as stored.
        this.titleView.setText(MultipartMsgHelper.getTitle(this.message));

        this.contentView.setText(this.message.mContent);

    }

}
