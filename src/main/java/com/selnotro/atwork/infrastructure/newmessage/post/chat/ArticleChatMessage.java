/*
 * Carries one or more article cards in a single chat message, stored in the body under "articles".
 * getArticleChatMessageFromJson fills the post and chat fields and binds each list entry to an
 * ArticleItem. getChatBody writes them back. The first article's title serves as both the session
 * line and the search text.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Articles an app (a service number) publishes: one or more article cards in one message. */
public class ArticleChatMessage extends ChatPostMessage {

    public static final String ARTICLES = "articles";

    @Expose
    public List<ArticleItem> articles = new ArrayList<>();

    public static ArticleChatMessage getArticleChatMessageFromJson(Map<String, Object> message) {
        ArticleChatMessage result = new ArticleChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.initChatTypeMessageValue(body);
        // A missing or non-list "articles" leaves the list empty.
        Object list = null == body ? null : body.get(ARTICLES);
        if (list instanceof List) {
            Gson gson = new Gson();
            for (Object item : (List<?>) list) {
                result.articles.add(gson.fromJson(gson.toJsonTree(item), ArticleItem.class));
            }
        }
        // The body type is fixed here rather than read from the body's "body_type".
        result.mBodyType = BodyType.Article;
        return result;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.ARTICLE;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        Gson gson = new Gson();
        // A round trip through JSON puts plain lists and maps into the body instead of ArticleItem
        // objects.
        body.put(ARTICLES, gson.fromJson(gson.toJson(articles), List.class));
        // Runs after "articles" is put, because setBasicChatBody adds only those chatBody keys the
        // body lacks; so an extra "articles" entry cannot replace it.
        setBasicChatBody(body);
        return body;
    }

    /** The first article's title. */
    @Override
    public String getSessionShowTitle() {
        // An empty list or a null title gives "", so neither the session line nor the search text
        // is ever null.
        return articles.isEmpty() || null == articles.get(0).title ? "" : articles.get(0).title;
    }

    @Override
    public String getSearchAbleString() {
        return getSessionShowTitle();
    }

    @Override
    public boolean needNotify() {
        // Every article message raises a notification and counts as unread.
        return true;
    }

    @Override
    public boolean needCount() {
        return true;
    }
}
