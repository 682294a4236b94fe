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

import java.util.regex.Pattern;

/**
 * Text helpers of the chat: links, mails and phone numbers in a message made tappable, and the
 * checks of what a user typed.
 */
public class ChatUtil2 {

    private static final ChatUtil2 INSTANCE = new ChatUtil2();

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * Set by a long press on a message: the tap that Android delivers after it must not open a link.
     */
    private boolean multiSelect = false;

    public static ChatUtil2 getInstance() {
        return INSTANCE;
    }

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
        SpannableString content = new SpannableString(null == text ? "" : text);
        if (!Linkify.addLinks(content, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            return content;
        }
        for (URLSpan urlSpan : content.getSpans(0, content.length(), URLSpan.class)) {
            int start = content.getSpanStart(urlSpan);
            int end = content.getSpanEnd(urlSpan);
            content.removeSpan(urlSpan);
            content.setSpan(new LinkSpan(context, urlSpan.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (null != textView) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return content;
    }

    public boolean isLegalUrl(String url) {
        return null != url && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public boolean isValidEmail(String email) {
        return null != email && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public boolean isValidMobile(String mobile) {
        return null != mobile && MOBILE.matcher(mobile.trim()).matches();
    }

    private class LinkSpan extends ClickableSpan {

        private final Context context;

        private final String url;

        LinkSpan(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (multiSelect) {
                multiSelect = false;
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
