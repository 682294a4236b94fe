/*
 * Backs the chat detail list with ChatPostMessage entries. Each row is built through ChatUtil and
 * then configured according to the listener interfaces its view implements. getView picks or
 * creates a view, applies the chat mode from ChatModeListener, wires the click, long-click and
 * resend listeners, and refreshes message data and skin. It then records the view in a cache keyed
 * by deliveryId. setMessages replaces the list by reference and nothing here notifies the list, so
 * redraws are triggered by the caller.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ESpaceChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.inter.ReSendListener;
import com.selnotro.atwork.modules.chat.component.ChatDetailItemDataRefresh;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatModeListener;
import com.selnotro.atwork.modules.chat.inter.HasChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.HasChatItemLongClickListener;
import com.selnotro.atwork.modules.chat.inter.HasResendListener;
import com.selnotro.atwork.modules.chat.inter.SelectModelListener;
import com.selnotro.atwork.modules.chat.inter.SkinModeUpdater;
import com.selnotro.atwork.modules.chat.util.ChatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表，页面的适配器
 */
public class ChatMessageAdapter extends BaseAdapter {
    private List<ChatPostMessage> messages = new ArrayList<>();
    /**
     * This holds the last view produced for each deliveryId. A later getView for the same id
     * replaces the entry, and messages with the same blank or null id share one key.
     */
    private Map<String, View> viewCache = new HashMap<>();
    private Context context;
    private ChatItemClickListener clickListener;
    private ChatItemLongClickListener longClickListener;
    private ChatModeListener chatModeListener;
    private ReSendListener resendListener;
    private Session session;


    public ChatMessageAdapter(Context context, Session session, ChatItemClickListener clickListener, ChatItemLongClickListener longClickListener, ChatModeListener chatModeListener,
                              ReSendListener reSendListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.chatModeListener = chatModeListener;
        this.resendListener = reSendListener;
        this.session = session;
    }


    /**
     * Each listener is attached only when the view implements the matching interface, so a row
     * type can take any subset of them.
     */
    private void bindListeners(View view) {

        if (view instanceof HasChatItemClickListener) {
            HasChatItemClickListener hasChatItemClickListener = (HasChatItemClickListener) view;
            hasChatItemClickListener.setChatItemClickListener(clickListener);
        }

        if (view instanceof HasChatItemLongClickListener) {

            HasChatItemLongClickListener hasChatItemLongClickListener = (HasChatItemLongClickListener) view;
            hasChatItemLongClickListener.setChatItemLongClickListener(longClickListener);
        }
        if (view instanceof HasResendListener) {

            HasResendListener hasResendListener = (HasResendListener) view;
            hasResendListener.setReSendListener(resendListener);
        }
    }


    @Override
    public ChatPostMessage getItem(int location) {
        return messages.get(location);
    }

    /**
     * The caller's list is kept rather than copied, so later edits to that list change what
     * getCount and getItem report.
     */
    public void setMessages(List<ChatPostMessage> messages) {
        this.messages = messages;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when messages are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values below this count for ListView recycling; both the
        // values and the count come from ChatUtil.
        return ChatUtil.VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        ChatPostMessage chatPostMessage = getItem(position);
        return ChatUtil.getViewType(chatPostMessage);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatPostMessage chatPostMessage = getItem(position);
        View view = convertView;
        // ESpace and system messages get a fresh view from ChatUtil even when a recycled one is
        // offered. Other types reuse convertView, which ListView supplies for the same view type.
        if (null == view || chatPostMessage instanceof ESpaceChatMessage || (chatPostMessage instanceof SystemChatMessage)) {
            view = ChatUtil.createView(context, chatPostMessage, session);
        }

        if (view instanceof SelectModelListener) {
            SelectModelListener selectModelListener = (SelectModelListener) view;
            // COMMON hides the selection control and SELECT shows it; any other mode leaves the
            // recycled view's state as it was.
            if (chatModeListener.getChatModel().equals(ChatDetailFragment.ChatModel.COMMON)) {
                selectModelListener.hiddenSelect();
            }
            if (chatModeListener.getChatModel().equals(ChatDetailFragment.ChatModel.SELECT)) {
                selectModelListener.showSelect();
            }
        }

        bindListeners(view);

        if (view instanceof ChatDetailItemDataRefresh) {
            ChatDetailItemDataRefresh dataRefresh = (ChatDetailItemDataRefresh) view;
            // Both the data refresh and the skin refresh are skipped when deliveryId is blank.
            if (!StringUtils.isBlank(chatPostMessage.deliveryId)) {
                dataRefresh.refreshItemView(chatPostMessage);
            }
        }


        if (view instanceof SkinModeUpdater) {
            SkinModeUpdater skinModeUpdater = (SkinModeUpdater) view;

            if (!StringUtils.isBlank(chatPostMessage.deliveryId)) {
                skinModeUpdater.refreshSkinUI();
            }
        }

        viewCache.put(chatPostMessage.deliveryId, view);

        return view;
    }
}
