/*
 * Inflates the item_contact_read_colleauge layout into itself from either constructor and keeps
 * the returned view; it has no setters, so what it shows is whatever that layout declares.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;

public class ContactReadColleagueItemView extends LinearLayout {

    private View rootView;

    public ContactReadColleagueItemView(Context context) {
        super(context);
        inflate();
    }

    private void inflate() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this view passed as parent, the layout is attached as its children and inflate
        // returns this view, so rootView is the item itself.
        rootView =  inflater.inflate(R.layout.item_contact_read_colleauge, this);
    }

    public ContactReadColleagueItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate();
    }
}
