/*
 * A child row of an organization list, built in code. A padded row holds the discussion's name,
 * which takes the free width, and a check box at its end, with a 1-pixel divider below.
 * setDiscussion binds one discussion and hides the box or the divider as asked.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/**
 * A discussion under its organization, whose dropbox can be chosen: its name, a check box when
 * the list is checkable, and a divider below all but the last.
 */
public class DropboxOrgChileItemView extends LinearLayout {

    private final TextView mNameView;

    private final CheckBox mCheckBox;

    private final View mDivider;

    public DropboxOrgChileItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        // The left padding is twice the others, which indents the row under its group; at density
        // 2.0 that is 48 px against 24 px.
        row.setPadding(2 * padding, padding, padding, padding);
        mNameView = new TextView(context);
        mNameView.setTextColor(0xFF333333);
        row.addView(mNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mCheckBox = new CheckBox(context);
        // The box takes neither clicks nor focus, so taps fall through to the row, and
        // setDiscussion never changes its checked state.
        mCheckBox.setClickable(false);
        mCheckBox.setFocusable(false);
        row.addView(mCheckBox);
        addView(row);
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFE5E5E5);
        addView(mDivider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setDiscussion(Discussion discussion, boolean checkable, boolean last) {
        mNameView.setText(discussion.name);
        mCheckBox.setVisibility(checkable ? VISIBLE : GONE);
        mDivider.setVisibility(last ? GONE : VISIBLE);
    }
}
