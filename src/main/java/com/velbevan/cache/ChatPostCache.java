/*
 * Keeps a set of chat post messages per id through one shared instance; a set ignores messages
 * equal to ones it already holds. getOrCreateMessages stores an empty set for an unknown id. As a
 * result, adds and copies always work on a stored set, and the cached sets change in place.
 */
package com.velbevan.cache;

import android.util.LruCache;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;

import java.util.HashSet;
import java.util.Set;

public class ChatPostCache {

    private static ChatPostCache instance = new ChatPostCache();

    public static ChatPostCache getInstance() { return instance; }

    /**
     * The size counts entries, so up to 1048576 ids are kept before the least recently used one is
     * evicted.
     */
    private LruCache<String, Set<ChatPostMessage>> cache = new LruCache(1024 * 1024);

    public void addMessages(String id, Set<ChatPostMessage> messages) {
        Set<ChatPostMessage> cachedMessages = getOrCreateMessages(id);

        if (null == cachedMessages) {
            cachedMessages = new HashSet<>();

            cache.put(id, cachedMessages);
        }

        // Adds into the stored set itself, so getCachedMessages sees the change without another
        // put.
        cachedMessages.addAll(messages);
    }

    public void addMessage(String id, ChatPostMessage message) {
        Set<ChatPostMessage> messages = new HashSet<>();

        messages.add(message);

        addMessages(id, messages);
    }

    public void clear() {
        cache.evictAll();
    }

    public Set<ChatPostMessage> getCachedMessages(String id) {
        return cache.get(id);
    }

    public Set<ChatPostMessage> getOrCreateMessages(String id) {
        Set<ChatPostMessage> cachedMessages = getCachedMessages(id);

        if (null == cachedMessages) {
            cachedMessages = new HashSet<>();

            cache.put(id, cachedMessages);
        }

        return cachedMessages;
    }

    public Set<ChatPostMessage> getMessagesCopy(String id) {
        Set<ChatPostMessage> copy = new HashSet<>();

        // The caller gets a separate set to iterate or change. As a side effect, an unknown id
        // gets an empty stored set.
        copy.addAll(getOrCreateMessages(id));

        return copy;
    }

    public void removeUndoneMessages(BingUndoEventMessage undoEventMessage) {
        Set<ChatPostMessage> cachedMessages = getCachedMessages(undoEventMessage.to);

        // The set is keyed by the event's to field. Undone messages are collected first and
        // removed afterwards, because removing during the for-each would throw
        // ConcurrentModificationException.
        Set<ChatPostMessage> undoneMessages = new HashSet<>();
        if (null != cachedMessages) {
            for (ChatPostMessage chatPostMessage : cachedMessages) {
                if (undoEventMessage.isMsgUndo(chatPostMessage.deliveryId)) {
                    undoneMessages.add(chatPostMessage);
                }
            }

            cachedMessages.removeAll(undoneMessages);
        }
    }
}
