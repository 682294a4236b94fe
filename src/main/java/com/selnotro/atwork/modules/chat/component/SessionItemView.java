/*
 * Inflates the session row layout once and fills it from a Session on each refresh call. The
 * avatar is always set to the not-initialized placeholder here.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of a session list: avatar, name, last message, its time and the unread count.
 */
public class SessionItemView extends LinearLayout {

    private ImageView avatarView;

    private TextView titleView;

    private TextView lastMessageView;

    private TextView timeView;

    private TextView unreadView;

    public SessionItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_session, this);
        avatarView = findViewById(R.id.iv_session_avatar);
        titleView = findViewById(R.id.tv_session_title);
        lastMessageView = findViewById(R.id.tv_session_last_message);
        timeView = findViewById(R.id.tv_session_time);
        unreadView = findViewById(R.id.tv_session_unread);
    }

    public void refresh(Session session) {
        avatarView.setImageResource(R.mipmap.avatar_not_initialize);
        titleView.setText(session.name);
        lastMessageView.setText(null == session.lastMessageText ? "" : session.lastMessageText);
        // A zero timestamp means no last message time and leaves the field blank.
        timeView.setText(0 == session.lastTimestamp ? "" : formatTime(session.lastTimestamp));
        int unread = session.getUnread();
        unreadView.setVisibility(0 == unread ? View.GONE : View.VISIBLE);
        // The count is capped for display: 150 unread shows "99+", 99 shows "99", and zero hides
        // the badge.
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    private static String formatTime(long timestamp) {
        // Takes milliseconds. Times from today show hour and minute, older ones month and day,
        // formatted in the device's default locale.
        String pattern = DateUtils.isToday(timestamp) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }
}
