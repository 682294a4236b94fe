package com.selnotro.atwork.modules.app.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksNavigation;
import com.selnotro.atwork.infrastructure.beeworks.BeeworksNaviBaseAction;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebRightButton;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons at one side of a title bar: one button per group, a group of several being a list
 * whose first button names it. A button with a URL action opens its page.
 */
public class WebTitleBarRightButtonView extends LinearLayout {

    public WebTitleBarRightButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** One group per right action. */
    public List<List<WebRightButton>> buildNavigationButtons(BeeWorksNavigation navigation) {
        List<List<WebRightButton>> groups = new ArrayList<>();
        for (BeeworksNaviBaseAction action : navigation.rightActions) {
            List<WebRightButton> buttons = buildActionButtons(action);
            if (!buttons.isEmpty()) {
                groups.add(buttons);
            }
        }
        return groups;
    }

    /** A "list" action gives its items' buttons, any other action one button. */
    public List<WebRightButton> buildActionButtons(BeeworksNaviBaseAction action) {
        List<WebRightButton> buttons = new ArrayList<>();
        if ("list".equalsIgnoreCase(action.actionType)) {
            for (BeeworksNaviBaseAction item : action.items) {
                buttons.add(toButton(item));
            }
        } else if (!TextUtils.isEmpty(action.actionType)) {
            buttons.add(toButton(action));
        }
        return buttons;
    }

    private static WebRightButton toButton(BeeworksNaviBaseAction action) {
        WebRightButton button = new WebRightButton();
        button.title = action.title;
        button.text = action.title == null ? "" : action.title;
        button.icon = action.icon;
        button.action = WebRightButton.Action.fromString(action.actionType == null ? "" : action.actionType);
        button.callback = action.value == null ? "" : action.value;
        button.fontColor = action.fontColor;
        return button;
    }

    public void setWebRightButton(List<List<WebRightButton>> groups) {
        removeAllViews();
        for (List<WebRightButton> group : groups) {
            WebRightButton button = group.get(0);
            TextView view = new TextView(getContext());
            view.setText(button.text);
            view.setPadding(16, 0, 16, 0);
            if (!TextUtils.isEmpty(button.fontColor)) {
                view.setTextColor(Color.parseColor(button.fontColor));
            }
            view.setEnabled(!button.disabled);
            view.setOnClickListener(v -> {
                if (WebRightButton.Action.Url == button.action && !TextUtils.isEmpty(button.callback)) {
                    WebViewControlAction action = WebViewControlAction.create().setUrl(button.callback).setDesc(button.title);
                    getContext().startActivity(WebViewActivity.getIntent(getContext(), action));
                }
            });
            addView(view);
        }
        setVisibility(groups.isEmpty() ? GONE : VISIBLE);
    }
}
