/*
 * Parses raw message JSON into a generic map with Gson and drops anything that is not JSON or
 * lacks an object under the body key. It then picks the factory method of the message class that
 * matches the body type text. Each factory receives the whole map, not only the body.
 * fillBingMessage sets a bing's send direction by comparing its sender with the logged-in user.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;

import java.util.Map;

/**
 * Turns a message as the server sends it (JSON, its kind in "body_type") into its message class.
 */
public class MessageConvertUtil {

    /**
     * The message, or null when the text is not a message of a kind the app reads.
     */
    public static PostTypeMessage parseMessage(String json) {
        // Parsing into Map<String, Object> leaves nested JSON objects as maps, which the body
        // check below relies on.
        Map<String, Object> message;
        try {
            message = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonParseException e) {
            // Malformed text ends here as null; JsonSyntaxException is a subclass of
            // JsonParseException, so it is caught too.
            return null;
        }
        // A null result (Gson's answer for text holding only JSON null) and a body that is
        // missing, a string or an array all count as unreadable.
        if (null == message || !(message.get(PostTypeMessage.BODY) instanceof Map)) {
            return null;
        }
        // The body type text is mapped to a ChatType. Only the nine kinds below build a message;
        // any other kind falls to default and gives null.
        switch (ChatPostMessage.ChatType.fromStringValue((String) message.get(ChatPostMessage.BODY_TYPE))) {
            case BING_TEXT:
                return BingTextMessage.getBingPostMessageFromJson(message);
            case BING_VOICE:
                return BingVoiceMessage.getBingPostMessageFromJson(message);
            case TEXT:
                return TextChatMessage.getTextChatMessageFromJson(message);
            case VOICE:
                return VoiceChatMessage.getVoiceChatMessageFromJson(message);
            case IMAGE:
                return ImageChatMessage.getImageChatMessageFromJson(message);
            case FILE:
                return FileTransferChatMessage.getFileTransferChatMessageFromJson(message);
            case ARTICLE:
                return ArticleChatMessage.getArticleChatMessageFromJson(message);
            case MICRO_VIDEO:
                return MicroVideoChatMessage.getMicroVideoChatMessageFromJson(message);
            case VOIP:
                return VoipPostMessage.getVoipPostMessageFromJson(message);
            default:
                return null;
        }
    }

    /**
     * Marks a received bing as sent or received by the logged-in user.
     */
    public static void fillBingMessage(Context context, BingPostMessage message) {
        // Comparing the sender with the user logged in for this context gives SENDER when the bing
        // came from this account and RECEIVER otherwise.
        message.chatSendType = User.isLoginUser(context, message.from) ? ChatSendType.SENDER : ChatSendType.RECEIVER;
    }
}
