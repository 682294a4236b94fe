package com.selnotro.atwork.manager.model;

import android.widget.TextView;

/**
 * What a name look-up for a bing or chat notice needs: whose name (user and domain, within a
 * discussion if one is given), the view it goes into, and the template ("%s") it is put in.
 * The callers name the same value in several ways (user id, from, id; title, format, template ...):
 * each setter keeps it in the one field below.
 */
public class BingNoticeParams {

    /** The view the name, or the template filled with it, is shown in. */
    public TextView textView;

    public String userId;

    public String domainId;

    /** The discussion (or chat) the name is looked up in; null for the user's own name. */
    public String discussionId;

    /** A template holding one "%s" for the name; null shows the name alone. */
    public String format;

    /** Text shown beside the name, such as a time. */
    public String content;

    /** A colour resource for the name; 0 keeps the view's colour. */
    public int textColor;

    /** The name the sender has in the chat, used before any look-up. */
    public String nameInChat;

    public boolean bingNotice;

    public static BingNoticeParams newInstance() {
        return new BingNoticeParams();
    }

    public static BingNoticeParams create() {
        return new BingNoticeParams();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTitleView(TextView titleView) {
        this.textView = titleView;
    }

    public void setNameView(TextView nameView) {
        this.textView = nameView;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFrom(String from) {
        this.userId = from;
    }

    public void setFromUserId(String fromUserId) {
        this.userId = fromUserId;
    }

    public void setId(String id) {
        this.userId = id;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomain(String domain) {
        this.domainId = domain;
    }

    public void setFromDomain(String fromDomain) {
        this.domainId = fromDomain;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setChatId(String chatId) {
        this.discussionId = chatId;
    }

    public void setToId(String toId) {
        this.discussionId = toId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setFormatText(String formatText) {
        this.format = formatText;
    }

    public void setTitle(String title) {
        this.format = title;
    }

    public void setTitleText(String titleText) {
        this.format = titleText;
    }

    public void setTitleTemplate(String titleTemplate) {
        this.format = titleTemplate;
    }

    public void setTitleFormat(String titleFormat) {
        this.format = titleFormat;
    }

    public void setTemplate(String template) {
        this.format = template;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setNameInChat(String nameInChat) {
        this.nameInChat = nameInChat;
    }

    public void setBingNotice(boolean bingNotice) {
        this.bingNotice = bingNotice;
    }
}
