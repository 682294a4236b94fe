package com.selnotro.atwork.api.sdk.message.model;

import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The messages one fetch brought, with the server's extras and its raw response.
 */
public class MessageResult {

    public boolean success;

    /** How many messages the server sent, also those that were not understood. */
    public int count;

    public List<PostTypeMessage> messages = new ArrayList<>();

    public Map<String, String> extras;

    public NetResponse response;
}
