/*
 * Shows the article items of one article chat message in a list, leaving out the first stored
 * item. updateData swaps in a new message and item list and triggers a refresh. getView then binds
 * each remaining item into a reused ImageArticleItemView.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.modules.chat.component.ImageArticleItemView;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private Context context;

    private Session session;

    private List<ArticleItem> items = new ArrayList<>();

    private ArticleChatMessage message;

    public ArticleAdapter(Context context, Session session) {
        this.context = context;
        this.session = session;
    }

    @Override
    public int getCount() {
        // This is one less than the stored list because list position 0 maps to stored index 1.
        // With three items the count is 2, covering stored indices 1 and 2.
        return items.size() - 1;
    }

    @Override
    public ArticleItem getItem(int position) {
        // Indexes the stored list directly, without the one-item shift that getView applies, so
        // getItem(0) returns the first stored item.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The items are added into the adapter's own list. Later changes to the caller's list are not
     * seen until the next call.
     */
    public void updateData(ArticleChatMessage message, List<ArticleItem> articleItemSet) {
        this.message = message;
        this.items.clear();
        this.items.addAll(articleItemSet);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // the first article is not part of this list
        ArticleItem item = getItem(position + 1);
        ArticleViewHolder viewHolder;
        // New views get a holder stored as their tag, and recycled views reuse that holder. This
        // relies on every view handed back to this adapter being an ImageArticleItemView.
        if (convertView == null) {
            viewHolder = new ArticleViewHolder();
            convertView = new ImageArticleItemView(context, session);
            viewHolder.itemView = (ImageArticleItemView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ArticleViewHolder) convertView.getTag();
        }
        // The message is passed along with the item on every bind, so views bound after updateData
        // see the new message.
        viewHolder.itemView.bindData(message, item);
        return convertView;
    }

    public static class ArticleViewHolder {

        ImageArticleItemView itemView;
    }
}
