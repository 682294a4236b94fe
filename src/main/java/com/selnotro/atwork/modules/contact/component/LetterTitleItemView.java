/*
 * Letter header row for an alphabetical contact list: both constructors inflate
 * list_item_contact_letter into this layout, and the letter is set through setText or styled
 * through getTitleView.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;

public class LetterTitleItemView extends LinearLayout {

    private TextView titleView;

    public LetterTitleItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_contact_letter, this);

        titleView = (TextView) view.findViewById(R.id.tv_letter);
    }

    /**
     * Exposes the inner TextView so callers can change more than its text, such as its color or
     * visibility.
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Relies on initView having set titleView, which both constructors do first.
     */
    public void setText(String title) { this.titleView.setText(title);}

    public LetterTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
