/*
 * Reuses the shared contact-list row layout to show one search hit. bind fills the avatar, the
 * title and an info line, then marks the keyword in both text views.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.FontUtils;

/**
 * A bing found by a search: the sender's avatar, the title and the matching line, with the
 * searched words marked.
 */
public class BingSearchListItemView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView titleView;
    private final TextView infoView;

    public BingSearchListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_contact_common_list, this);
        avatarView = findViewById(R.id.iv_avatar);
        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
        // The shared layout's tick box is hidden here and never shown again in this class.
        findViewById(R.id.iv_select).setVisibility(GONE);
    }

    public void bind(ShowListItem item, String keyword) {
        AvatarLoader.displayUserPhoto(item.getAvatar(), avatarView, false, true);
        titleView.setText(item.getTitle());
        // The highlight is applied after setText, so it marks the keyword in the title just bound.
        FontUtils.setHighlight(titleView, keyword, R.color.common_blue_bg);
        String info = item.getInfo();
        // An empty info line is hidden, but its text is still replaced, so a reused row cannot
        // show the previous hit's info.
        infoView.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
        infoView.setText(info);
        FontUtils.setHighlight(infoView, keyword, R.color.common_blue_bg);
    }
}
