/*
 * Inflates its layout into itself as a vertical column of a title text and a line under it. Two
 * styles are offered: showHintStyle and showNormalStyle each set the text size, text colour and
 * background together. The apply methods set one half alone, so a caller can mix them. showLine
 * and hideLine only toggle the line's visibility.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;

/**
 * The title row of a section in a list (search results, contacts), with a line under it. The
 * hint style is the smaller grey title of a group; the normal style the plain one.
 */
public class TitleItemView extends LinearLayout {

    /**
     * Public, so callers may style the title directly; it is set only once init has inflated the
     * layout.
     */
    public TextView titleView;

    private View lineView;

    public TitleItemView(Context context) {
        super(context);
        init(context);
    }

    public TitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children to it, which the
        // findViewById calls just after rely on.
        LayoutInflater.from(context).inflate(R.layout.component_title_item, this);
        setOrientation(VERTICAL);
        titleView = findViewById(R.id.title_item_text);
        lineView = findViewById(R.id.title_item_line);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showLine() {
        lineView.setVisibility(VISIBLE);
    }

    public void hideLine() {
        lineView.setVisibility(GONE);
    }

    public void applyTipTextStyle() {
        // With no unit given, the size is in sp: the hint title is 13sp and the normal title 15sp.
        titleView.setTextSize(13);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_item_tip_text));
    }

    public void applyNormalTextStyle() {
        titleView.setTextSize(15);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_item_normal_text));
    }

    public void applyTipBackground() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title_item_tip_background));
    }

    public void applyNormalBackground() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title_item_normal_background));
    }

    public void showHintStyle() {
        applyTipTextStyle();
        applyTipBackground();
    }

    public void showNormalStyle() {
        applyNormalTextStyle();
        applyNormalBackground();
    }
}
