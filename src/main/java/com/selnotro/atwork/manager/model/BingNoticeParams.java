package com.selnotro.atwork.manager.model;

import android.widget.TextView;

/**
 * What a bing notice needs to show a user's name: the user, the discussion the name is looked up
 * in, the view it goes into and the format (a "%s" template) it is put in.
 * The callers name the same fields in several ways; each setter below sets one of these fields.
 */
public class BingNoticeParams {

    public TextView textView;

    public String userId;

    public String domainId;

    public String discussionId;

    public String format;

    /** A color resource id for the name, 0 to keep the view's color. */
    public int textColor;

    public String nameInChat;

    public boolean bingNotice;

    public static BingNoticeParams newInstance() {
        return new BingNoticeParams();
    }

    public static BingNoticeParams create() {
        return newInstance();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTitleView(TextView textView) {
        setTextView(textView);
    }

    public void setNameView(TextView textView) {
        setTextView(textView);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String userId) {
        setUserId(userId);
    }

    public void setFrom(String userId) {
        setUserId(userId);
    }

    public void setFromUserId(String userId) {
        setUserId(userId);
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomain(String domainId) {
        setDomainId(domainId);
    }

    public void setFromDomain(String domainId) {
        setDomainId(domainId);
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public void setChatId(String discussionId) {
        setDiscussionId(discussionId);
    }

    public void setToId(String discussionId) {
        setDiscussionId(discussionId);
    }

    public void setTitleFormat(String format) {
        this.format = format;
    }

    public void setFormat(String format) {
        setTitleFormat(format);
    }

    public void setFormatText(String format) {
        setTitleFormat(format);
    }

    public void setTemplate(String format) {
        setTitleFormat(format);
    }

    public void setTitleTemplate(String format) {
        setTitleFormat(format);
    }

    public void setTitle(String format) {
        setTitleFormat(format);
    }

    public void setTitleText(String format) {
        setTitleFormat(format);
    }

    public void setContent(String format) {
        setTitleFormat(format);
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
