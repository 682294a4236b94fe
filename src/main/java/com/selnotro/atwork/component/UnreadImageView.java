/*
 * Lays an icon and a dot view over each other from an inflated layout inside a RelativeLayout.
 * setIcon swaps the icon's image, and showUnread and hideUnread only toggle the dot's visibility.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velbevan.newland.workplus.R;

/**
 * An icon with a red dot at its corner for something unread.
 */
public class UnreadImageView extends RelativeLayout {

    private ImageView iconView;

    private View dotView;

    public UnreadImageView(Context context) {
        super(context);
        init(context);
    }

    public UnreadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The children must be inflated into this view before they can be found; with GONE the dot
        // takes no space.
        LayoutInflater.from(context).inflate(R.layout.component_unread_image_view, this);
        iconView = findViewById(R.id.unread_image_icon);
        dotView = findViewById(R.id.unread_image_dot);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void showUnread() {
        dotView.setVisibility(VISIBLE);
    }

    public void hideUnread() {
        dotView.setVisibility(GONE);
    }
}
