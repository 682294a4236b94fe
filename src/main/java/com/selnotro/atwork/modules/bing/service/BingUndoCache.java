package com.selnotro.atwork.modules.bing.service;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The undo events of each bing held in memory, by bing id; a bing's are dropped once it is done
 * with.
 */
public class BingUndoCache {

    private static final BingUndoCache INSTANCE = new BingUndoCache();

    private final Map<String, List<PostTypeMessage>> messages = new ConcurrentHashMap<>();

    public static BingUndoCache getInstance() {
        return INSTANCE;
    }

    public void remove(String bingId) {
        messages.remove(bingId);
    }
}
