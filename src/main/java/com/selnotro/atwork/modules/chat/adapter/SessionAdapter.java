/*
 * Shows Session entries in a list, each drawn by a SessionItemView that is created once per row
 * and then reused through convertView. replaceSessions swaps the whole content. Each getView
 * reapplies the theme skin before refreshing the row from its Session.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import theme.skin.ThemeManager;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.modules.chat.component.SessionItemView;

import java.util.ArrayList;
import java.util.List;

public class SessionAdapter extends ArrayAdapter<Session> {

    private Activity activity;

    public SessionAdapter(Activity context) {
        // Resource id 0 is passed because getView builds its own views and does not inflate a
        // layout through ArrayAdapter.
        super(context, 0, new ArrayList<>());
        this.activity = context;
    }


    public void replaceSessions(List<Session> newMessages){
        // clear and addAll each notify observers under ArrayAdapter's default notifyOnChange, so
        // no separate notify call is made.
        clear();
        addAll(newMessages);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if (null == view) {
            view = new SessionItemView(activity);
        }
        // The skin is applied on every bind, so recycled rows also pick up the current skin.
        ThemeManager.getInstance().applySkinToViews((ViewGroup) view);

        Session session = getItem(position);

        SessionItemView sessionItemView = ((SessionItemView) view);
        sessionItemView.refresh(session);

        return view;
    }
}
