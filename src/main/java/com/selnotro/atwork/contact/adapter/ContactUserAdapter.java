/*
 * Renders a list of contacts as ContactListItemView rows. Flags decide selection, detail, divider
 * line and extra-info display for each row. The flags are read only in getView, and their setters
 * do not notify, so a change shows on the next bind or after notifyDataSetChanged.
 */
package com.selnotro.atwork.contact.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.contact.component.ContactListItemView;

import java.util.ArrayList;
import java.util.List;

public class ContactUserAdapter extends ArrayAdapter<ShowListItem> {

    private boolean selectMode = false;

    private boolean showDetail = false;
    private boolean showLine = true;
    private boolean showExtra = false;

    /**
     * 强制取消选中
     */
    private boolean forceUnselected = false;

    private Activity activity;

    public ContactUserAdapter(Activity activity, boolean selectMode) {
        super(activity, 0, new ArrayList<>());
        this.selectMode = selectMode;
        this.activity = activity;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * ArrayAdapter's clear and addAll each notify the list by default, so every row is replaced at
     * once.
     */
    public void replaceUsers(List<User> users) {
        clear();
        addAll(users);
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
    }

    public void setForceUnselected(boolean forceUnselected) {
        this.forceUnselected = forceUnselected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (null != convertView) {
            view = convertView;
        } else {
            view = new ContactListItemView(getContext());
        }

        ContactListItemView contactListItemView = (ContactListItemView) view;

        // forceUnselected wins over the selectMode given to the constructor.
        if (forceUnselected) {
            contactListItemView.setSelectedMode(false);
        } else {
            contactListItemView.setSelectedMode(selectMode);
        }

        ShowListItem showListItem = getItem(position);
        contactListItemView.bind(showListItem);

        if (showDetail) {
            contactListItemView.showDetailInfo();
        } else {
            contactListItemView.hideDetailInfo();
        }

        if (showLine) {
            // The divider is hidden only on the last row; with five items, position 4 gets no
            // line.
            contactListItemView.setLineVisible(getCount() - 1 != position);
        } else {
            contactListItemView.setLineVisible(false);
        }

        if (showExtra) {
            contactListItemView.showExtraInfo();
        }
        return view;
    }
}
