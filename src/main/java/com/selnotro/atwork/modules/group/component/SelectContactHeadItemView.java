/*
 * Shows one contact's avatar as a square image with an equal margin on each side. The image is
 * loaded by media id through the image cache, and the contact's title becomes the view's content
 * description. RemoveContactListener is the callback type through which a contact is taken out of
 * the picked set.
 */
package com.selnotro.atwork.modules.group.component;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.utils.ImageCacheHelper;

/**
 * The avatar of one picked contact in the row of picked contacts; the row's item click removes
 * the contact through the listener.
 */
public class SelectContactHeadItemView extends FrameLayout {

    public interface RemoveContactListener {
        void removeContact(ShowListItem contact);
    }

    private final ImageView avatarView;

    public SelectContactHeadItemView(Context context) {
        super(context);
        // 40 dp in pixels. At density 2.0 that is 80 px, and the margin is 80 / 8 = 10 px on each
        // side.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        int margin = size / 8;
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        addView(avatarView, params);
    }

    public void setContact(ShowListItem contact) {
        // Both the description and the image are set here, not in the constructor, so a reused
        // view shows the new contact rather than the old one.
        avatarView.setContentDescription(contact.getTitle());
        ImageCacheHelper.displayImageByMediaId(contact.getAvatar(), avatarView, ImageCacheHelper.getAvatarOptions());
    }
}
