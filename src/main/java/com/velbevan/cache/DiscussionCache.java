/*
 * Keeps Discussion objects in memory under a caller-given discussion id through one shared
 * instance, capped at maxSize / 10 entries.
 */
package com.velbevan.cache;

import android.text.TextUtils;
import android.util.LruCache;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

public class DiscussionCache extends MemoryCache {

    private static DiscussionCache instance = new DiscussionCache();

    private DiscussionCache() {

    }

    public static DiscussionCache getInstance() {
        return instance;
    }

    private LruCache<String, Discussion> cache = new LruCache<>(maxSize / 10);

    public Discussion getDiscussion(String discussionId) {
        return cache.get(discussionId);
    }


    public void removeDiscussion(String discussionId) {
        cache.remove(discussionId);
    }


    public void putDiscussion(String discussionId, Discussion discussion) {
        // An empty or null id, or a null discussion, is ignored, so nothing is ever stored under
        // an empty key.
        if (TextUtils.isEmpty(discussionId)  || null == discussion) {
            return;
        }
        cache.put(discussionId, discussion);
    }

}
