package com.selnotro.atwork.modules.chat.util;

import android.content.Context;
import android.view.View;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeGrabNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeRollbackNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.modules.chat.component.chat.LeftBingTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftBingVoiceChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftBusinessCardShareChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftImageChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftMultipartChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.LeftRedEnvelopeChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RedEnvelopeNoticeChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RedEnvelopeRollbackNoticeView;
import com.selnotro.atwork.modules.chat.component.chat.LeftTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightBingTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightBingVoiceChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightBusinessCardShareChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightFileChatDetailItem;
import com.selnotro.atwork.modules.chat.component.chat.RightRedEnvelopeChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.RightTextChatItemView;
import com.selnotro.atwork.modules.chat.component.chat.SystemChatItemView;

/**
 * Picks the chat screen's row for a message: by its kind, and by whether the user sent it. A kind
 * with no row of its own shows in the text row.
 */
public class ChatUtil3 {

    private static final int LEFT_TEXT = 0;
    private static final int RIGHT_TEXT = 1;
    private static final int RIGHT_FILE = 2;
    private static final int LEFT_IMAGE = 3;
    private static final int SYSTEM = 4;
    private static final int LEFT_CARD = 5;
    private static final int RIGHT_CARD = 6;
    private static final int LEFT_MULTIPART = 7;
    private static final int LEFT_RED_ENVELOPE = 8;
    private static final int RIGHT_RED_ENVELOPE = 9;
    private static final int RED_ENVELOPE_GRABBED = 10;
    private static final int RED_ENVELOPE_ROLLBACK = 11;

    private static final int LEFT_BING_TEXT = 12;
    private static final int RIGHT_BING_TEXT = 13;
    private static final int LEFT_BING_VOICE = 14;
    private static final int RIGHT_BING_VOICE = 15;

    public static final int VIEW_TYPE_COUNT = 16;

    public static int getViewType(ChatPostMessage message) {
        // An undone message shows as the notice of who undid it.
        if (message instanceof SystemChatMessage || message.isUndo()) {
            return SYSTEM;
        }
        if (message instanceof RedEnvelopeGrabNoticeChatMessage) {
            return RED_ENVELOPE_GRABBED;
        }
        if (message instanceof RedEnvelopeRollbackNoticeChatMessage) {
            return RED_ENVELOPE_ROLLBACK;
        }
        boolean sent = ChatSendType.SENDER == message.chatSendType;
        if (message instanceof RedEnvelopeChatMessage) {
            return sent ? RIGHT_RED_ENVELOPE : LEFT_RED_ENVELOPE;
        }
        if (message instanceof BingTextMessage) {
            return sent ? RIGHT_BING_TEXT : LEFT_BING_TEXT;
        }
        if (message instanceof BingVoiceMessage) {
            return sent ? RIGHT_BING_VOICE : LEFT_BING_VOICE;
        }
        if (message instanceof ShareChatMessage && ShareChatMessage.ShareType.BusinessCard.toString().equals(((ShareChatMessage) message).getShareType())) {
            return sent ? RIGHT_CARD : LEFT_CARD;
        }
        if (!sent && message instanceof MultipartChatMessage) {
            return LEFT_MULTIPART;
        }
        if (sent && message instanceof FileTransferChatMessage) {
            return RIGHT_FILE;
        }
        if (!sent && (message instanceof ImageChatMessage || message instanceof StickerChatMessage)) {
            return LEFT_IMAGE;
        }
        return sent ? RIGHT_TEXT : LEFT_TEXT;
    }

    public static View createView(Context context, ChatPostMessage message, Session session) {
        switch (getViewType(message)) {
            case RIGHT_FILE:
                return new RightFileChatDetailItem(context);
            case LEFT_RED_ENVELOPE:
                return new LeftRedEnvelopeChatItemView(context);
            case RIGHT_RED_ENVELOPE:
                return new RightRedEnvelopeChatItemView(context);
            case RED_ENVELOPE_GRABBED:
                return new RedEnvelopeNoticeChatItemView(context);
            case RED_ENVELOPE_ROLLBACK:
                return new RedEnvelopeRollbackNoticeView(context);
            case SYSTEM:
                return new SystemChatItemView(context);
            case LEFT_CARD:
                return new LeftBusinessCardShareChatItemView(context);
            case RIGHT_CARD:
                return new RightBusinessCardShareChatItemView(context);
            case LEFT_MULTIPART:
                return new LeftMultipartChatItemView(context);
            case LEFT_IMAGE:
                return new LeftImageChatItemView(context);
            case RIGHT_TEXT:
                return new RightTextChatItemView(context);
            case LEFT_BING_TEXT:
                return new LeftBingTextChatItemView(context);
            case RIGHT_BING_TEXT:
                return new RightBingTextChatItemView(context);
            case LEFT_BING_VOICE:
                return new LeftBingVoiceChatItemView(context);
            case RIGHT_BING_VOICE:
                return new RightBingVoiceChatItemView(context);
            default:
                return new LeftTextChatItemView(context);
        }
    }

    /** A text's own words; any other kind's title as the session list shows it. */
    public static String getShowText(ChatPostMessage message) {
        return message instanceof TextChatMessage ? ((TextChatMessage) message).text : message.getSessionShowTitle();
    }
}
