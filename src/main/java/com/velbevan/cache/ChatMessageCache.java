/*
 * Holds recent chat post messages in a list per conversation key. putMessages sorts each list
 * newest first and trims it to 30 every time the list is stored. The add methods only act on keys
 * that already have a list, so a key is first seeded by calling putMessages directly. Lookups,
 * undo marking and removals change the cached lists and message objects in place. Duplicates are
 * judged by ChatPostMessage.equals through List.contains.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.infrastructure.model.user.UserBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatMessageCache {

    /**
     * This is the per-key cap that putMessages applies: a key given 45 messages keeps only the 30
     * newest.
     */
    private static int maxMessagesPerKey = 30;

    private static ChatMessageCache instance = new ChatMessageCache();

    private ChatMessageCache() {

    }

    public static ChatMessageCache getInstance() {
        return instance;
    }

    /**
     * With the default entry size of 1, this limit means keys are practically never evicted for
     * count; only remove, removeLists and clear drop them.
     */
    private LruCache<String, List<ChatPostMessage>> cache = new LruCache(Integer.MAX_VALUE);

    private boolean containsMessage(String id, ChatPostMessage message) {
        List<ChatPostMessage>  messages = getCachedMessages(id);

        if (null != messages) {

            return messages.contains(message);
        }

        return false;
    }

    /**
     * Nothing is cached if the key has no list yet. Otherwise each new message that equals no
     * cached one is appended, and the whole list is re-sorted and trimmed.
     */
    public void addMessages(String id, List<ChatPostMessage> messages) {
        List<ChatPostMessage> cachedMessages = getCachedMessages(id);

        if (null == cachedMessages) {
            return;
        }


        for (ChatPostMessage chatPostMessage : messages) {
            if (!cachedMessages.contains(chatPostMessage)) {
                cachedMessages.add(chatPostMessage);
            }
        }

        putMessages(id, cachedMessages);
    }

    public void clear() {
        cache.evictAll();
    }

    public void remove(String id) {
        cache.remove(id);
    }

    public void removeLists(List<String> ids) {
        for (String id : ids) {
            cache.remove(id);
        }
    }

    public ChatPostMessage getMessage(String id, String deliveryId) {
        List<ChatPostMessage> messages = getCachedMessages(id);

        if (null == messages) {
            return null;
        }

        for (ChatPostMessage msg : messages) {
            if (msg.deliveryId.equals(deliveryId)) {
                return msg;
            }
        }

        return null;
    }

    /**
     * get n message infos
     * @param to id
     * @return
     */
    public List<ChatPostMessage> getRecentMessages(String to, int number) {
        List<ChatPostMessage> tempList = new ArrayList<>();

        if (!CollectionUtil.isEmpty(cache.get(to))) {
            // The filtered result is copied into a new list, so the sort in sortAndLimit reorders
            // the copy and not anything held by the cache.
            List<ChatPostMessage> normalList = new ArrayList<>(ChatMessageHelper.filterMessages(cache.get(to)));
            tempList.addAll(sortAndLimit(normalList, number));

        }

        return tempList;
    }

    // newest first, then keep at most number messages
    private List<ChatPostMessage> sortAndLimit(List<ChatPostMessage> list, int number) {

        // Sorts the given list in place, which is why both callers pass a fresh ArrayList.
        Collections.sort(list, (left, right) -> DateUtils.compareDate(right.deliveryTime, left.deliveryTime));
        return CollectionUtil.subList(list, 0, number);
    }


    public List<ChatPostMessage> getCachedMessages(String id) {
        return cache.get(id);
    }

    public boolean isCached(String id, ChatPostMessage message) {
        // An emergency message is always reported as not cached, whatever the list holds.
        if (message.isEmergency()) {
            return false;
        }

        return containsMessage(id, message);
    }

    public ChatPostMessage findMessage(ChatPostMessage chatPostMessage) {
        // The key is the userId of the chat user derived from the message. The cached instance
        // equal to the argument is returned, and it can be a different object with its own state.
        List<ChatPostMessage> messages = getCachedMessages(ChatMessageHelper.getChatUser(chatPostMessage).userId);

        if (CollectionUtil.isEmpty(messages)) {
            return null;
        }

        for (ChatPostMessage message : messages) {
            if (message.equals(chatPostMessage)) {
                return message;
            }
        }

        return null;

    }

    public List<ChatPostMessage> getUndoneMessages(UndoEventMessage undoEvent) {
        List<ChatPostMessage> messages = getCachedMessages(ChatMessageHelper.getChatUser(undoEvent).userId);

        List<ChatPostMessage> undoneMessages = new ArrayList<>();

        if (null != messages) {
            for (ChatPostMessage chatPostMessage : messages) {
                // Collects the cached messages whose deliveryId the undo event marks. The result
                // is empty when nothing is cached for that user.
                if (undoEvent.isMsgUndo(chatPostMessage.deliveryId)) {
                    undoneMessages.add(chatPostMessage);
                }
            }
        }

        return undoneMessages;
    }

    public void addMessage(ChatPostMessage message) {
        UserBase userInfo = ChatMessageHelper.getChatUser(message);
        List<ChatPostMessage> list = getCachedMessages(userInfo.userId);
        if (null == list) {
            return;
        }

        if (!list.contains(message)) {
            list.add(message);
        } else if (message instanceof RedEnvelopeChatMessage) {
            list.remove(message);
            list.add(message);
        }

        // The list is stored as a sorted, trimmed copy. In a full list of 30, the message with the
        // earliest deliveryTime is dropped, and that can be the one just added.
        putMessages(userInfo.userId, list);
    }

    /**
     * Follows the same flow as addMessage, but uses the given key and never replaces an equal
     * message.
     */
    public void addSystemMessage(SystemChatMessage message, String id) {
        List<ChatPostMessage> list = getCachedMessages(id);
        if (null == list) {
            return;
        }

        if (!list.contains(message)) {
            list.add(message);
        }

        putMessages(id, list);
    }

    /**
     * delete message by id string
     * @param id
     * @param deliveryIds
     */
    public void removeMessagesByIdString(String id, String deliveryIds) {
        removeMessagesByIdList(id, CollectionUtil.toList(deliveryIds));
    }

    /**
     * delete messages from the cache
     * @param id
     * @param deliveryIds
     */
    public void removeMessagesByIdList(String id, List<String> deliveryIds) {
        List<ChatPostMessage> messages = cache.get(id);
        if (!CollectionUtil.isEmpty(messages)) {
            // Matches are gathered first and removed after the loop, because removing while the
            // for-each walks the list would throw ConcurrentModificationException.
            List<ChatPostMessage> needRemoveMessages = new ArrayList<>();
            for (ChatPostMessage chatPostMessage : messages) {
                if (deliveryIds.contains(chatPostMessage.deliveryId)) {
                    needRemoveMessages.add(chatPostMessage);
                }
            }

            // The cached list is changed in place without putMessages, so its order is kept as it
            // was.
            messages.removeAll(needRemoveMessages);
        }
    }



    public void markUndone(UndoEventMessage e) {
        List<ChatPostMessage> undoneMessages = getUndoneMessages(e);
        
        for (ChatPostMessage chatPostMessage : undoneMessages) {
            // Sets the status and undo time on the cached objects themselves. Nothing is stored
            // again.
            chatPostMessage.chatStatus = ChatStatus.UnDo;
            chatPostMessage.undoSuccessTime = e.deliveryTime;
        }

    }

    public void putMessages(String id, List<ChatPostMessage> messages) {
        List<ChatPostMessage> tempList = new ArrayList<>();

        // Copying first leaves the caller's list unsorted and untrimmed, and the cache never holds
        // the caller's list object.
        tempList.addAll(messages);

        tempList = sortAndLimit(tempList, maxMessagesPerKey);

        cache.put(id, tempList);
    }
}
