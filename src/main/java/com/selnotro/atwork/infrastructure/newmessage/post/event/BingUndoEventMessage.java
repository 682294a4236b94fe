package com.selnotro.atwork.infrastructure.newmessage.post.event;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.util.ArrayList;
import java.util.UUID;

/** Undoes the user's own reply in a bing room. */
public class BingUndoEventMessage extends UndoEventMessage {

    /** An undo of the reply deliveryId, sent to the bing room bingId. */
    public static BingUndoEventMessage newUndoEventMessage(Context context, String bingId, String domainId, String deliveryId) {
        BingUndoEventMessage message = new BingUndoEventMessage();
        message.deliveryId = UUID.randomUUID().toString();
        message.deliveryTime = System.currentTimeMillis();
        message.to = bingId;
        message.mToDomain = domainId;
        message.mToType = ParticipantType.Bing;
        message.mFromType = ParticipantType.User;
        message.mEnvIds = new ArrayList<>();
        message.mEnvIds.add(deliveryId);
        return message;
    }
}
