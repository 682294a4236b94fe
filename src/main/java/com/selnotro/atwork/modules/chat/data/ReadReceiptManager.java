/*
 * Tracks chat message lists and group rooms in memory, keyed by string ids, and when an ack
 * arrives marks the entries named by its ackIds as absolutely read, both in memory and through the
 * DAO services. putMessages must register a list before an ack naming its key can affect it; the
 * one eagerly built instance shares both maps without locking.
 */
package com.selnotro.atwork.modules.chat.data;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReadReceiptManager {

    private Map<String, List<ChatPostMessage>> messagesByKey;
    private Map<String, BingRoom> rooms;


    private static ReadReceiptManager instance = new ReadReceiptManager();

    private ReadReceiptManager() {
        messagesByKey = new LinkedHashMap<>();
        rooms = new LinkedHashMap<>();
    }

    public static ReadReceiptManager getInstance() {
        return instance;
    }


    /**
     * Ids with no stored room are skipped. After the loop only the entry under the ack's own
     * deliveryId is removed.
     */
    public void markRoomsRead(AckPostMessage ackPostMessage) {

        for(String roomId : ackPostMessage.ackIds) {
            BingRoom room = rooms.get(roomId);
            if (null != room) {
                room.readStatus = ReadStatus.AbsolutelyRead;
                BingDaoService.getInstance().markRoomRead(room.id);
            }
        }
        rooms.remove(ackPostMessage.deliveryId);
    }


    public void markMessagesRead(AckPostMessage ackPostMessage) {

        for (String messageId : ackPostMessage.ackIds) {
            List<ChatPostMessage> messages = messagesByKey.get(messageId);
            if (!CollectionUtil.isEmpty(messages)) {

                for (ChatPostMessage message : messages) {
                    message.read = ReadStatus.AbsolutelyRead;
                    // Messages addressed to a Bing participant are persisted through
                    // BingDaoService, all others through ChatDaoService.
                    if (ParticipantType.Bing == message.mToType) {
                        BingDaoService.getInstance().updateReadStatus(BaseApplicationLike.baseContext, message);
                    } else {
                        ChatDaoService.getInstance().updateReadStatus(BaseApplicationLike.baseContext, message);
                    }
                }
                messagesByKey.remove(ackPostMessage.deliveryId);
            }
        }
    }

    /**
     * Stores a copy, so later edits to the caller's list don't change what gets marked read;
     * calling again with the same key replaces the earlier list.
     */
    public void putMessages(String key, List<ChatPostMessage> chatPostMessages) {

        List<ChatPostMessage> messages = new ArrayList<>();
        messages.addAll(chatPostMessages);

        messagesByKey.put(key, messages);
    }
}
