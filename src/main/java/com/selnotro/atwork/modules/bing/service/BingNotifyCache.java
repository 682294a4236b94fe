package com.selnotro.atwork.modules.bing.service;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notify messages (confirmations and other operations) of each bing held in memory, by bing id; a bing's are dropped once it is done
 * with.
 */
public class BingNotifyCache {

    private static final BingNotifyCache INSTANCE = new BingNotifyCache();

    private final Map<String, List<PostTypeMessage>> messages = new ConcurrentHashMap<>();

    public static BingNotifyCache getInstance() {
        return INSTANCE;
    }

    public void remove(String bingId) {
        messages.remove(bingId);
    }
}
