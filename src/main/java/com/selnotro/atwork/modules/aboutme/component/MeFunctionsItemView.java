package com.selnotro.atwork.modules.aboutme.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.app.model.LightNoticeData;
import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.selnotro.atwork.modules.aboutme.model.ListItem;

/**
 * A row of the "me" tab: icon, title, subtitle, a notice (a dot or a number) and, on the VPN row,
 * the switch or, while the VPN starts, a progress view in its place.
 */
public class MeFunctionsItemView extends LinearLayout {

    public final WorkplusSwitchCompat switchButton;

    public final View progressView;

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mSubtitleView;
    private final TextView mNoticeView;

    public MeFunctionsItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_me_function, this);
        mIconView = findViewById(R.id.about_me_function_icon);
        mTitleView = findViewById(R.id.me_function_name);
        mSubtitleView = findViewById(R.id.tv_name_rightest);
        mNoticeView = findViewById(R.id.me_notice_view);
        switchButton = findViewById(R.id.me_switcher_button);
        progressView = findViewById(R.id.me_progressbar);
    }

    public void refreshView(ListItem listItem) {
        if (0 < listItem.getBadge()) {
            mIconView.setImageResource(listItem.getBadge());
        } else {
            mIconView.setImageDrawable(null);
        }
        mTitleView.setText(listItem.getTitle(getContext()));
        mSubtitleView.setText(listItem.getSubtitle());
    }

    /** @param processing true while the VPN starts: the progress view shows instead of the switch */
    public void showSwitch(boolean show, boolean processing) {
        switchButton.setVisibility(show && !processing ? VISIBLE : GONE);
        progressView.setVisibility(show && processing ? VISIBLE : GONE);
    }

    public void showDot() {
        mNoticeView.setText("");
        mNoticeView.setVisibility(VISIBLE);
    }

    public void showLightNotice(LightNoticeData data) {
        if (data.isNum()) {
            mNoticeView.setText(data.tip.num);
            mNoticeView.setVisibility(VISIBLE);
        } else if (data.isDot() || data.isPoint()) {
            showDot();
        } else {
            hideNotice();
        }
    }

    public void hideNotice() {
        mNoticeView.setVisibility(GONE);
    }
}
