/*
 * Draws one row of the letter-indexed list through SessionViewHelper. The tick box follows a
 * select-mode flag that must be set before bind.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.chat.avatar.SessionViewHelper;
import com.selnotro.atwork.infrastructure.model.ShowListItem;

/**
 * A contact row of the letter-indexed list: avatar and name, with a tick box in select mode.
 */
public class ContactListItemInSimpleModeView extends LinearLayout {

    private final ImageView avatarView;
    private final TextView titleView;
    private final ImageView selectView;
    private boolean selectedMode;

    public ContactListItemInSimpleModeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_contact_common_list, this);
        avatarView = findViewById(R.id.iv_avatar);
        titleView = findViewById(R.id.tv_title);
        selectView = findViewById(R.id.iv_select);
        // The shared layout's info line is never used in this row.
        findViewById(R.id.tv_info).setVisibility(GONE);
    }

    /**
     * Only stores the flag; the tick box changes at the next bind.
     */
    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
    }

    public void bind(ShowListItem item) {
        SessionViewHelper.bindShowItem(avatarView, titleView, item, false, true);
        selectView.setVisibility(selectedMode ? VISIBLE : GONE);
        // The tick icon is chosen even while hidden, so the row is correct once select mode is on
        // and the row is rebound.
        selectView.setImageResource(item.isSelect() ? R.mipmap.icon_selected : R.mipmap.icon_seclect_no_circular);
    }
}
