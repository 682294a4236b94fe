/*
 * Section header for contact lists: it inflates component_contact_title into itself, then either
 * shows a string resource as the title or hides the title when given -1. The layout's root
 * LinearLayout is exposed so callers can add views to it or style it.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

public class ContactTitleView extends LinearLayout {

    private TextView titleView;
    private LinearLayout rootLayout;

    public ContactTitleView(Context context, int stringId) {
        super(context);
        initViews();
        setTitle(stringId);
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.component_contact_title, this);
        rootLayout = (LinearLayout) inflate.findViewById(R.id.ll_root);
        titleView = (TextView) inflate.findViewById(R.id.contact_title);
    }

    private void setTitle(int stringId) {
        // -1 means no title: the text is cleared and the view set to GONE so it takes no space;
        // any other value must be a valid string resource id, or getString throws.
        if (-1 == stringId) {
            titleView.setText("");
            titleView.setVisibility(GONE);
            return;
        }

        String title = getResources().getString(stringId);
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
    }

    public LinearLayout getLlRoot() {
        return rootLayout;
    }


    /**
     * The XML constructor never calls setTitle, so the title keeps the text and visibility the
     * layout declares.
     */
    public ContactTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
