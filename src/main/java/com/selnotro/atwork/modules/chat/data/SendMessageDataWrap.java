/*
 * Holds outgoing chat, Bing, event, ack and notify messages in synchronized maps keyed by delivery
 * id until the server reports on them, then applies the result. Senders register each message with
 * the matching add method; the handle methods later receive lists of delivery ids, look each one
 * up and skip any that were not registered. Chat and Bing handlers set the sent status, persist
 * the batch and send UI broadcasts, while event and ack handling apply their effects and drop the
 * stored entry. iterateMessages walks the pending chat and Bing messages while holding each map's
 * lock.
 */
package com.selnotro.atwork.modules.chat.data;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.cache.ChatMessageCache;
import com.velbevan.db.service.repository.MessageRepository;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment;
import com.selnotro.atwork.modules.wallet.service.WalletService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 待发送消息，已发送消息，依据未来消息回执，做出对应的处理
 */
public class SendMessageDataWrap {

    /**
     * Insertion-ordered, so iteration visits messages in the order they were added; any walk over
     * the map must hold the map's own lock, as iterateMap does.
     */
    private Map<String, ChatPostMessage> chatMessages = Collections.synchronizedMap(new LinkedHashMap<>()); // 一对一
    private Map<String, ChatPostMessage> bingMessages = Collections.synchronizedMap(new LinkedHashMap<>());  // 高级群组

    private Map<String, EventPostMessage> eventMessages = Collections.synchronizedMap(new LinkedHashMap<>()); // 待处理事件消息










    private Map<String, AckPostMessage> ackMessages = Collections.synchronizedMap(new LinkedHashMap<>());
    private Map<String, NotifyPostMessage> notifyMessages = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Built when the class loads, so every caller shares these maps; the private constructor keeps
     * it the only instance.
     */
    private static SendMessageDataWrap instance = new SendMessageDataWrap();



    private SendMessageDataWrap() {

    }



    public static SendMessageDataWrap getInstance() {
        return instance;
    }

    /**
     * A message with a deliveryId that is already stored replaces the earlier entry.
     */
    public void addChatMessage(ChatPostMessage chatPostMessage) {
        chatMessages.put(chatPostMessage.deliveryId, chatPostMessage);
    }

    public void addBingMessage(ChatPostMessage chatPostMessage) {
        bingMessages.put(chatPostMessage.deliveryId, chatPostMessage);
    }

    public void addEventMessage(EventPostMessage eventPostMessage) {
        eventMessages.put(eventPostMessage.deliveryId, eventPostMessage);
    }

    public void addAckMessage(AckPostMessage ackPostMessage) {
        ackMessages.put(ackPostMessage.deliveryId, ackPostMessage);
    }

    public void addNotifyMessage(NotifyPostMessage notifyPostMessage) {
        notifyMessages.put(notifyPostMessage.deliveryId, notifyPostMessage);
    }

    /**
     * 处理已发送消息
     */
    public void handleChatSent(List<String> chatSentIds, long serverTime) {
        // Ids not registered through addChatMessage are skipped, so a batch of only unknown ids
        // still ends with an empty list passed to updateMessages.
        List<ChatPostMessage> messages = new ArrayList<>();
        List<String> redEnvelopeDeliveryIds = new ArrayList<>();
        for(String deliveryId: chatSentIds) {
            if(!chatMessages.containsKey(deliveryId)) {
                continue;
            }

            ChatPostMessage sentMessage = chatMessages.get(deliveryId);

            // Red-envelope sends also tell WalletService that the transaction went out, and their
            // ids are gathered so success is broadcast once for the whole batch.
            if(sentMessage instanceof RedEnvelopeChatMessage) {
                RedEnvelopeChatMessage redEnvelopeChatMessage = (RedEnvelopeChatMessage)sentMessage;
                WalletService.getInstance().handleTransactionSent(redEnvelopeChatMessage.mTransactionId);

                redEnvelopeDeliveryIds.add(sentMessage.deliveryId);
            }

            sentMessage.setChatStatus(ChatStatus.Sended);
            // The stored delivery time is overwritten with the serverTime passed in.
            MessageRepository.getInstance().updateDeliveryTime(sentMessage.deliveryId, serverTime);

            if(sentMessage instanceof FileTransferChatMessage) {
                ((FileTransferChatMessage)sentMessage).fileStatus = FileStatus.SENDED;
            }

            if (sentMessage instanceof ImageChatMessage) {
                // 清除原始本地图
                ((ImageChatMessage) sentMessage).clearThumbnails();
            }
            messages.add(sentMessage);

        }

        // Broadcast only when the batch held a red envelope; for ids [a, b] where only b is one,
        // the broadcast carries [b].
        if(!CollectionUtil.isEmpty(redEnvelopeDeliveryIds)) {
            RedEnvelopeHelper.broadcastSendSuccess(redEnvelopeDeliveryIds);
        }

        // 批量更新消息
        ChatDaoService.getInstance().updateMessages(messages);
    }

    /**
     * 处理已发送的 Bing 消息
     */
    public void handleBingSent(List<String> bingSentIds) {

        List<ChatPostMessage> messages = new ArrayList<>();
        // Unlike chat sends, no delivery time is written for Bing messages.
        for(String deliveryId: bingSentIds) {
            if(!bingMessages.containsKey(deliveryId)) {
                continue;
            }

            ChatPostMessage bingChatPostMessage = bingMessages.get(deliveryId);
            bingChatPostMessage.setChatStatus(ChatStatus.Sended);

            if(bingChatPostMessage instanceof FileTransferChatMessage) {
                ((FileTransferChatMessage)bingChatPostMessage).fileStatus = FileStatus.SENDED;
            }

            messages.add(bingChatPostMessage);

            // 已发送消息和 MemberId 对应
            BingManager.getInstance().addMemberId(bingChatPostMessage.to, bingChatPostMessage.deliveryId);

        }
        // Both refresh broadcasts go out after the loop, even when no id matched.
        BingBroadcasts.broadcastRefreshBingReplyLightly();
        BingBroadcasts.broadcastRefreshUiAdapter();

        BingDaoService.getInstance().updateMessages(messages);
    }

    /**
     * 处理事件
     */
    public void handleEvents(List<String> eventDeliveryIds) {
        // Each registered event is removed once handled, including ones of neither undo type, so
        // the same id in a later batch is skipped unless it is added again.
        for(String deliveryId: eventDeliveryIds) {
            if(!eventMessages.containsKey(deliveryId)) {
                continue;
            }

            EventPostMessage eventPostMessage = eventMessages.get(deliveryId);

            if(eventPostMessage instanceof BingUndoEventMessage) {
                BingUndoEventMessage bingUndoEventMessage = (BingUndoEventMessage) eventPostMessage;
                BingManager.getInstance().applyUndoEvent(bingUndoEventMessage);
                BingDetailFragment.sendUndoSuccessBroadcast();

            } else if(eventPostMessage instanceof UndoEventMessage) {
                UndoEventMessage undoEventMessage = (UndoEventMessage) eventPostMessage;

                // The cached copy is marked undone before the stored message is updated; the
                // session changes only when one exists for the chat partner's user id.
                ChatMessageCache.getInstance().markUndone(undoEventMessage);
                ChatDaoService.getInstance().undoMessage(BaseApplicationLike.baseContext, undoEventMessage);

                UserBase undoUser = ChatMessageHelper.getChatUser(undoEventMessage);
                Session session = SessionManager.getInstance().getSessionById(undoUser.userId, null);

                if(null != session) {
                    SessionManager.getInstance().handleUndoEvent(session, undoEventMessage);
                }

                // Open chat screens learn of the undo through this local broadcast, which carries
                // the event under NEW_MESSAGE_KEY.
                Intent intent = new Intent("UNDO_MESSAGE_SEND_SUCCESSFULLY");
                intent.putExtra(ChatDetailFragment.NEW_MESSAGE_KEY, undoEventMessage);
                LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
            }

            eventMessages.remove(deliveryId);
        }
    }

    /**
     * 处理 ack
     */
    public void handleAcks(List<String> ackIds) {
        // Unknown ack ids are skipped; each known one is removed after handling, whatever its
        // type.
        for(String ackId: ackIds) {
            if(!ackMessages.containsKey(ackId)) {
                continue;
            }

            AckPostMessage ackPostMessage = ackMessages.get(ackId);
            // For a REMOVE ack the whole incoming ackIds list is handed to removeAckIds, once for
            // each matching REMOVE ack in the batch.
            if(AckPostMessage.AckType.REMOVE.equals(ackPostMessage.type)) {
                AppSettings2.getInstance().removeAckIds(BaseApplicationLike.baseContext, ackIds);

            }

            ackMessages.remove(ackId);
        }
    }

    /**
     * Unknown ids are skipped, so ids that were never added leave the map unchanged.
     */
    public void removeNotifyMessages(List<String> deliveryIds) {
        for(String deliveryId: deliveryIds) {
            if(!notifyMessages.containsKey(deliveryId)) {
                continue;
            }

            notifyMessages.remove(deliveryId);
        }
    }

    /**
     * Chat messages are visited first, then Bing messages, each group in insertion order.
     */
    public void iterateMessages(OnIteratorNextListener<PostTypeMessage> onIteratorNextListener) {
        iterateMap(chatMessages, onIteratorNextListener);
        iterateMap(bingMessages, onIteratorNextListener);
    }

    private void iterateMap(Map<String, ? extends PostTypeMessage> map, OnIteratorNextListener<PostTypeMessage> onIteratorNextListener) {
        Set<? extends Map.Entry<String, ? extends PostTypeMessage>> entrySet = map.entrySet();

        // Locking the map itself blocks adds from other threads until the walk ends; a listener
        // that adds a new key or removes one on this thread makes the iteration throw
        // ConcurrentModificationException.
        synchronized (map) {
            for(Object object: entrySet) {
                // The wildcard entry-set type forces iteration over Object, so each entry is cast
                // back before its value goes to the listener.
                Map.Entry<String, ? extends PostTypeMessage> entry = (Map.Entry<String, ? extends PostTypeMessage>) object;
                onIteratorNextListener.next(entry.getValue());
            }
        }
    }

    /**
     * Receives each pending message in turn while the map's lock is held.
     */
    public  interface OnIteratorNextListener<T> {
        void next(T postTypeMessage);
    }

}
