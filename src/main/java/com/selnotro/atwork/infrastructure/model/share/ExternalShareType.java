package com.selnotro.atwork.infrastructure.model.share;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;

/** Shares to an outside app (WeChat, QQ, Weibo ...): an article as a link, or an image. */
public interface ExternalShareType {

    void shareMessage(ArticleItem articleItem);

    void shareImage(String imagePath);

    /** The outside apps shared to. */
    enum ShareType {
        WXTimeLine, WXSession, QQ, WbShare, QZONE
    }
}
