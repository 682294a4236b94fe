package com.selnotro.atwork.modules.chat.util;

import android.content.Context;

import com.selnotro.atwork.api.sdk.favorite.model.FavoriteRequestModel;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a chat message into the body of an add-favorite request: the message's own body, with the
 * session it was favourited from as the source (id, domain, name and type) and the media it holds.
 */
public class FavoriteRequestBuilder {

    public static FavoriteRequestModel build(Context context, Session session, ChatPostMessage message) {
        FavoriteRequestModel model = new FavoriteRequestModel();
        model.deliveryId = message.deliveryId;
        model.deliveryTime = message.deliveryTime;
        model.bodyType = null == message.mBodyType ? "" : message.mBodyType.stringValue();
        Map<String, Object> body = message.getChatBody();
        model.body = null == body ? new HashMap<>() : body;
        if (null != session) {
            model.sourceId = session.identifier;
            model.sourceDomain = session.domainId;
            model.sourceName = session.name;
            model.sourceType = null == session.type ? "" : session.type.toString().toUpperCase();
        }
        model.tags = new ArrayList<>();
        // Every "..._media_id" / "media_id" value of the body is a medium the favourite keeps.
        for (Map.Entry<String, Object> entry : model.body.entrySet()) {
            if (entry.getKey().endsWith("media_id") && entry.getValue() instanceof String
                    && !((String) entry.getValue()).isEmpty() && !model.mediaIds.contains(entry.getValue())) {
                model.mediaIds.add((String) entry.getValue());
            }
        }
        if (message instanceof FileTransferChatMessage) {
            model.mediaSize = ((FileTransferChatMessage) message).size;
        }
        return model;
    }
}
