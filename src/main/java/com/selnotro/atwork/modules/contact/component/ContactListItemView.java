/*
 * Binds a contact item and lets the list decide what extra parts to show. After bind, callers
 * toggle the info line with showDetailInfo or hideDetailInfo, reveal the status with
 * showExtraInfo, and set the divider. The tick box is redrawn both on bind and whenever select
 * mode changes, using the bound item's select flag.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.utils.AvatarLoader;

/**
 * One contact row: avatar, name, a line of info, an optional status (the extra info), a tick box
 * in select mode and a divider.
 */
public class ContactListItemView extends LinearLayout {

    private ImageView avatarView;

    private TextView titleView;

    private TextView infoView;

    private TextView extraView;

    private ImageView selectView;

    private View lineView;

    private boolean selectedMode;

    /**
     * Kept so showExtraInfo and refreshSelect can read the item after bind.
     */
    private ShowListItem item;

    public ContactListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_contact_list, this);
        avatarView = findViewById(R.id.iv_contact_avatar);
        titleView = findViewById(R.id.tv_contact_title);
        infoView = findViewById(R.id.tv_contact_info);
        extraView = findViewById(R.id.tv_contact_extra);
        selectView = findViewById(R.id.iv_contact_select);
        lineView = findViewById(R.id.v_contact_line);
    }

    /**
     * Unlike the simple-mode row, this redraws the tick box at once.
     */
    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        refreshSelect();
    }

    public void bind(ShowListItem item) {
        this.item = item;
        AvatarLoader.displayUserPhoto(item.getAvatar(), avatarView, false, true);
        titleView.setText(item.getTitleI18n(getContext()));
        // Sets only the text; visibility is left to showDetailInfo and hideDetailInfo.
        infoView.setText(item.getInfo());
        // Hidden on every bind, so a reused row doesn't keep the previous contact's status until
        // showExtraInfo runs again.
        extraView.setVisibility(GONE);
        refreshSelect();
    }

    public void showDetailInfo() {
        // Reads the view's current text, so it must follow bind. An empty info line stays hidden.
        infoView.setVisibility(TextUtils.isEmpty(infoView.getText()) ? GONE : VISIBLE);
    }

    public void hideDetailInfo() {
        infoView.setVisibility(GONE);
    }

    /**
     * Shows the contact's status, when it has one.
     */
    public void showExtraInfo() {
        // With no bound item or an empty status, the view keeps the hidden state that bind gave
        // it.
        if (null != item && !TextUtils.isEmpty(item.getStatus())) {
            extraView.setText(item.getStatus());
            extraView.setVisibility(VISIBLE);
        }
    }

    public void setLineVisible(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Before any item is bound, only visibility changes and the icon keeps its previous image.
     */
    private void refreshSelect() {
        selectView.setVisibility(selectedMode ? VISIBLE : GONE);
        if (null != item) {
            selectView.setImageResource(item.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_seclect_no_circular);
        }
    }
}
