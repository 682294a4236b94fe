package com.selnotro.atwork.modules.bing.service;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replies of each bing held in memory, by bing id; a bing's are dropped once it is done
 * with.
 */
public class BingReplyCache {

    private static final BingReplyCache INSTANCE = new BingReplyCache();

    private final Map<String, List<PostTypeMessage>> messages = new ConcurrentHashMap<>();

    public static BingReplyCache getInstance() {
        return INSTANCE;
    }

    public void remove(String bingId) {
        messages.remove(bingId);
    }
}
