/*
 * Supplies one avatar view per picked contact to the list of picked contacts. The contacts live in
 * the ArrayAdapter's own list. A recycled view is reused when it is already an avatar view;
 * otherwise a new one is built.
 */
package com.selnotro.atwork.modules.group.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView;

/**
 * The row of picked contacts' avatars over a contact picker.
 */
public class SelectContactHeadAdapter extends ArrayAdapter<ShowListItem> {

    public SelectContactHeadAdapter(Context context, SelectContactHeadItemView.RemoveContactListener removeContactListener) {
        // Resource id 0 is never inflated, because getView builds its own views.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and replaced, so the cast cannot fail.
        SelectContactHeadItemView itemView = convertView instanceof SelectContactHeadItemView
                ? (SelectContactHeadItemView) convertView : new SelectContactHeadItemView(getContext());
        itemView.setContact(getItem(position));
        return itemView;
    }
}
