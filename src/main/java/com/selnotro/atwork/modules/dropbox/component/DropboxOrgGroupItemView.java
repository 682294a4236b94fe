/*
 * A group row of an organization list, made in code as one padded text. setOrganization writes the
 * organization's name behind an arrow that shows whether the group is open.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;

/**
 * An organization heading the discussions whose dropboxes can be chosen; ▾ when open, ▸ when shut.
 */
public class DropboxOrgGroupItemView extends LinearLayout {

    private final TextView mNameView;

    public DropboxOrgGroupItemView(Context context) {
        super(context);
        mNameView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mNameView.setPadding(padding, padding, padding, padding);
        mNameView.setTextColor(0xFF333333);
        addView(mNameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOrganization(Organization organization, boolean expanded) {
        // A null organization still shows the arrow, with nothing after it.
        mNameView.setText((expanded ? "▾ " : "▸ ") + (null == organization ? "" : organization.name));
    }
}
