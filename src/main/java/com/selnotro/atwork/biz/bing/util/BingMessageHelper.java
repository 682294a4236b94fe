/*
 * Static helpers that turn bing and chat messages into ids, search labels and preview labels, map
 * a bing room to a chat session and apply read acknowledgements. Text comes from the message body
 * where one exists, and otherwise from a localized label for attachment, voice, image or
 * confirmation messages. handleAck first updates the unread repository and the cached room, and
 * only then, when asked, sends the refresh broadcasts.
 */
package com.selnotro.atwork.biz.bing.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velbevan.db.service.repository.UnreadBingRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.utils.FontUtils;
import com.selnotro.watermark.render.WatermarkRenderer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BingMessageHelper {

    /**
     * A bing message is keyed by its own mBingId; any other chat message falls back to its to
     * field.
     */
    public static String getBingId(ChatPostMessage chatPostMessage) {
        if (chatPostMessage instanceof BingPostMessage) {
            BingPostMessage bingPostMessage = (BingPostMessage) chatPostMessage;

            return bingPostMessage.mBingId;
        }

        return chatPostMessage.to;
    }

    /**
     * Keeps input order and duplicates, and adds a null mBingId as null; an empty list gives an
     * empty list.
     */
    public static List<String> getBingIds(List<BingPostMessage> bingPostMessages) {
        List<String> result = new ArrayList<>();
        for (BingPostMessage bingPostMessage: bingPostMessages) {
            result.add(bingPostMessage.mBingId);
        }

        return result;
    }

    /**
     * The bing message wins: a text bing returns its content and a voice bing returns the voice
     * label. Any other bing type, or no bing message, falls through to the chat message, which
     * must then be non-null or the final call throws.
     */
    public static String getSearchText(SearchBingItem searchBingItem) {
        BingPostMessage bingPostMessage = searchBingItem.bingPostMessage;
        if (bingPostMessage != null) {
            if (bingPostMessage instanceof BingTextMessage) {
                return ((BingTextMessage)bingPostMessage).mContent;
            } else if (bingPostMessage instanceof BingVoiceMessage) {
                return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_voice);
            }
        }

        ChatPostMessage chatPostMessage = searchBingItem.chatPostMessage;
        if (chatPostMessage instanceof FileTransferChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_attachment);

        } else if (chatPostMessage instanceof VoiceChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_voice);

        } else if (chatPostMessage instanceof ImageChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_img);

        } else if (chatPostMessage instanceof BingConfirmChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.had_confirmed);
        }

        // Types not matched above, such as plain text chat, use the message's own searchable
        // string.
        return chatPostMessage.getSearchAbleString();
    }

    /**
     * Unlike getSearchText, a text message returns its raw text, and any unlisted type, or null,
     * gives an empty string instead of a label.
     */
    public static String getPreviewText(ChatPostMessage chatPostMessage) {
        if (chatPostMessage instanceof FileTransferChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_attachment);

        } else if (chatPostMessage instanceof VoiceChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_voice);

        } else if (chatPostMessage instanceof ImageChatMessage) {
            return AtworkApplicationLike.getResourceString(R.string.bing_pop_label_img);

        } else if (chatPostMessage instanceof TextChatMessage) {
            return ((TextChatMessage) chatPostMessage).text;
        }

        return "";
    }

    public static void setHighlightText(TextView textView, String text) {
        FontUtils.setHighlight(textView, text, R.color.common_blue_bg);
    }

    /**
     * A room with a non-blank orgCode becomes a discussion session in that org, identified by
     * toId; otherwise this method sets only the type, to a user session, and sets no identifier or
     * org.
     */
    public static Session toSession(BingRoom bingRoom) {
        Session session = new Session();

        if (!StringUtils.isBlank(bingRoom.orgCode)) {
            session.orgId = bingRoom.orgCode;

            session.type = SessionType.Discussion;
            session.identifier = bingRoom.toId;

        } else {
            session.type = SessionType.User;
        }

        return session;
    }

    /**
     * Clears the acknowledged ids from both the persisted unread records and the in-memory room's
     * pendingIds, so both views of the unread state agree.
     */
    public static void handleAck(AckPostMessage ackPostMessage, boolean notify) {
        String bingFrom = ackPostMessage.bingFrom;

        // Copying ackIds into a HashSet collapses duplicate ids before the repository call.
        UnreadBingRepository.getInstance().removeUnreadByIds(bingFrom, new HashSet<>(ackPostMessage.ackIds));

        BingRoom bingRoom = BingManager.getInstance().findRoom(BaseApplicationLike.baseContext, bingFrom);
        if (bingRoom != null) {
            bingRoom.pendingIds.removeAll(ackPostMessage.ackIds);
            // A muted room is unmuted only when the ack covers the id held in lastText; acks for
            // other ids leave the mute flag as it is.
            if (bingRoom.isMuted && ackPostMessage.ackIds.contains(bingRoom.lastText)) {
                bingRoom.isMuted = false;
            }
        }

        // When notify is false only the state changes; when true, the full UI refresh, badge count
        // refresh, detail screen refresh and the BingManager callback follow, in that order.
        if (notify) {
            BingBroadcasts.broadcastRefreshUiTotally();
            BingBroadcasts.broadcastRefreshBingCount();

            BingDetailFragment.sendRefreshBroadcast();
            BingManager.getInstance().onAckReceived(ackPostMessage);
        }
    }

    public static void showWatermark(Context context, View view) {
        // Only the value show, in any letter case, makes the view visible and draws the watermark;
        // any other value leaves the view's visibility untouched.
        if ("show".equalsIgnoreCase(DomainSettingsManager.getInstance().getWatermarkSetting())) {
            view.setVisibility(View.VISIBLE);
            WatermarkRenderer.applyWatermark(context, view);

        }
    }
}
