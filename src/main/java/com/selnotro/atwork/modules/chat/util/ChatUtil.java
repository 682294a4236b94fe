/*
 * Chat screens learn of changes through broadcasts sent with LocalBroadcastManager on the
 * application's base context, so only receivers registered with that manager in this process get
 * them. Link handling goes through an instance such as the one getInstance returns: parseText
 * swaps each link Linkify finds for an inner span that reads that instance's multiSelect flag when
 * tapped. Row picking takes two steps, getViewType mapping a message to a number below
 * VIEW_TYPE_COUNT and createView building the view for that number, so both must change together
 * when a kind of row is added.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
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

import java.util.regex.Pattern;

/**
 * The chat's helpers.
 * <p>
 * They tell the open chat screens that sessions or messages changed: the session list reloads on
 * {@link #ACTION_REFRESH_SESSION_LIST}, an open chat on {@link #ACTION_REFRESH_CHAT_DETAIL}.
 * <p>
 * Text helpers: links, mails and phone numbers in a message made tappable, and the checks of what a
 * user typed.
 * <p>
 * They pick the chat screen's row for a message: by its kind, and by whether the user sent it. A
 * kind with no row of its own shows in the text row.
 */
public class ChatUtil {

    /**
     * Receivers of the session list listen for this action; the intent carries no extras.
     */
    public static final String ACTION_REFRESH_SESSION_LIST = "ACTION_REFRESH_SESSION_LIST";

    /**
     * Sent by refresh right after the session list broadcast; it carries no extras either.
     */
    public static final String ACTION_REFRESH_CHAT_DETAIL = "ACTION_REFRESH_CHAT_DETAIL";

    /**
     * BaseApplicationLike.baseContext must already be set, since the manager is looked up from it;
     * delivery happens later on the main thread, not inside this call.
     */
    public static void refreshChatList() {
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent(ACTION_REFRESH_SESSION_LIST));
    }

    /**
     * refreshSessionList, refreshSessions and notifyRefresh each just forward to refreshChatList,
     * so all four send the same single broadcast.
     */
    public static void refreshSessionList() {
        refreshChatList();
    }

    public static void refreshSessions() {
        refreshChatList();
    }

    public static void notifyRefresh() {
        refreshChatList();
    }

    /**
     * Both the session list and an open chat reload.
     */
    public static void refresh() {
        // The list broadcast is queued first, so a receiver of both gets the list reload before
        // the chat reload.
        refreshChatList();
        LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(new Intent(ACTION_REFRESH_CHAT_DETAIL));
    }

    /**
     * Created when the class loads; getInstance hands out this one object, and its multiSelect
     * flag is what every span made by its parseText reads.
     */
    private static final ChatUtil INSTANCE = new ChatUtil();

    /**
     * The whole trimmed string must be a 1 followed by exactly ten digits: "10000000000" passes,
     * "+10000000000" fails on the plus, and "1000000000" fails one digit short.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Set by a long press on a message: the tap that Android delivers after it must not open a link.
     */
    private boolean multiSelect = false;

    public static ChatUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The next tap on a link made by this instance only clears a true flag and opens nothing, so
     * one long press swallows exactly one tap.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * The message text with its web links, mail addresses and phone numbers tappable in the given
     * view.
     *
     * @param sessionId the chat the text belongs to, "" when none
     * @param sourceId  where the text came from, may be null
     */
    public SpannableString parseText(Context context, String sessionId, String sourceId, TextView textView, String text) {
        // A null text becomes an empty string so Linkify and the spans always get a non-null text.
        SpannableString content = new SpannableString(null == text ? "" : text);
        // addLinks returns false when it found nothing; the plain text then goes back without
        // touching the view's movement method.
        if (!Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            return content;
        }
        // Linkify put a URLSpan over each match holding a full URL, such as mailto: before a mail
        // address or tel: before a phone number; each is swapped for a LinkSpan over the same
        // start and end.
        for (URLSpan urlSpan : content.getSpans(0, content.length(), URLSpan.class)) {
            int start = content.getSpanStart(urlSpan);
            int end = content.getSpanEnd(urlSpan);
            // The URLSpan is removed so LinkSpan is the only clickable span on that range and
            // every tap passes its multiSelect check.
            content.removeSpan(urlSpan);
            content.setSpan(new LinkSpan(context, urlSpan.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // ClickableSpans only get taps through LinkMovementMethod; with a null view the caller has
        // to set it on whatever view shows the text.
        if (null != textView) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return content;
    }

    /**
     * Each of these three checks returns false for null and trims before matching, and the whole
     * trimmed string must match the pattern, not only a part of it.
     */
    public boolean isLegalUrl(String url) {
        return null != url && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public boolean isValidEmail(String email) {
        return null != email && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValidMobile(String mobile) {
        return null != mobile && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * Not static, so it reads and clears the multiSelect of the ChatUtil that made it.
     */
    private class LinkSpan extends ClickableSpan {

        private final Context context;

        private final String url;

        LinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // A true flag marks the tap that follows a long press: the flag resets and this tap
            // does nothing, so the next one opens links again.
            if (multiSelect) {
                multiSelect = false;
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK or Android throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // With no app for the URL's scheme, startActivity throws ActivityNotFoundException; it
            // is printed and the tap ends quietly.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Row type numbers for the chat list; each must lie from 0 to VIEW_TYPE_COUNT - 1, as the list
     * keeps its recycled views by this number.
     */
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

    /**
     * One more than the highest type, 15; a new type needs this raised and a case added in
     * createView.
     */
    public static final int VIEW_TYPE_COUNT = 16;

    /**
     * Checks run in a fixed order and the first hit wins; the message must not be null, since
     * isUndo is called on it straight away.
     */
    public static int getViewType(ChatPostMessage message) {
        // An undone message shows as the notice of who undid it.
        if (message instanceof SystemChatMessage || message.isUndo()) {
            // Coming first, this covers an undone message of any kind, so an undone red envelope
            // also gets the system row.
            return SYSTEM;
        }
        if (message instanceof RedEnvelopeGrabNoticeChatMessage) {
            return RED_ENVELOPE_GRABBED;
        }
        if (message instanceof RedEnvelopeRollbackNoticeChatMessage) {
            return RED_ENVELOPE_ROLLBACK;
        }
        // Only a SENDER send type counts as sent; any other value, null included, gives a
        // left-side row.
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
        // A share shows as a card only when its share type string equals BusinessCard's name; any
        // other share falls through to a text row.
        if (message instanceof ShareChatMessage && ShareChatMessage.ShareType.BusinessCard.toString().equals(((ShareChatMessage) message).getShareType())) {
            return sent ? RIGHT_CARD : LEFT_CARD;
        }
        // Multipart, file and image rows exist for one side only; the other side drops to a text
        // row. Example: a received FileTransferChatMessage fails every check, and the last line
        // gives LEFT_TEXT, shown by LeftTextChatItemView.
        if (!sent && message instanceof MultipartChatMessage) {
            return LEFT_MULTIPART;
        }
        if (sent && message instanceof FileTransferChatMessage) {
            return RIGHT_FILE;
        }
        // Images and stickers share the left image row; a sent image or sticker gets RIGHT_TEXT.
        if (!sent && (message instanceof ImageChatMessage || message instanceof StickerChatMessage)) {
            return LEFT_IMAGE;
        }
        return sent ? RIGHT_TEXT : LEFT_TEXT;
    }

    public static View createView(Context context, ChatPostMessage message, Session session) {
        // Each type maps to one view class; the session argument plays no part in the choice.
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
            // LEFT_TEXT has no case of its own and lands here, as would any number without a case.
            default:
                return new LeftTextChatItemView(context);
        }
    }

    /** A text's own words; any other kind's title as the session list shows it. */
    public static String getShowText(ChatPostMessage message) {
        return message instanceof TextChatMessage ? ((TextChatMessage) message).text : message.getSessionShowTitle();
    }
}
