/*
 * Shows one article item of an article message. bindData fills the title and loads the cover
 * through ImageCacheHelper, with default_link as the default image option. A tap opens the article
 * through ArticleOpenHelper, using the session given at construction.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;

/**
 * One of the further articles of an article message: its title and cover. A tap opens the article.
 */
public class ImageArticleItemView extends LinearLayout {

    private final Session session;
    private final TextView titleView;
    private final ImageView coverView;

    public ImageArticleItemView(Context context, Session session) {
        super(context);
        this.session = session;
        LayoutInflater.from(context).inflate(R.layout.item_image_article, this);
        titleView = findViewById(R.id.tv_image_article_title);
        coverView = findViewById(R.id.iv_image_article_cover);
    }

    public void bindData(ArticleChatMessage message, ArticleItem item) {
        titleView.setText(item.title);
        ImageCacheHelper.displayImage(ArticleOpenHelper.getCoverUrl(item), coverView, ImageCacheHelper.getDefaultOptions(R.mipmap.default_link));
        // Each bind replaces the previous click listener, so a reused view opens the article it
        // was bound to last.
        setOnClickListener(v -> ArticleOpenHelper.openArticle(getContext(), session, message, item));
    }
}
