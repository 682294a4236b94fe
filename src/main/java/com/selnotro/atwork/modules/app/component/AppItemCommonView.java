package com.selnotro.atwork.modules.app.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.app.inter.OnAppItemClickEventListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.utils.AvatarLoader;

/**
 * An app of a custom-mode group: icon and name; a click goes to the listener.
 */
public class AppItemCommonView extends LinearLayout {

    private final View customView;
    private final ImageView iconView;
    private final TextView nameView;
    private OnAppItemClickEventListener clickListener;

    public AppItemCommonView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_app_icon, this);
        customView = findViewById(R.id.ll_app_item);
        iconView = findViewById(R.id.iv_app_icon);
        nameView = findViewById(R.id.tv_app_name);
    }

    /** The row's own view, whose background the list sets. */
    public View getCustomView() {
        return customView;
    }

    public void bind(AppGroup group, App app, boolean editMode) {
        AvatarLoader.displayAppIcon(iconView, app.avatar, true, true);
        nameView.setText(app.getTitleI18n(getContext()));
        customView.setOnClickListener(v -> {
            if (null != clickListener) {
                clickListener.onCustomModeClick(app);
            }
        });
    }

    public void setOnAppItemClickEventListener(OnAppItemClickEventListener clickListener) {
        this.clickListener = clickListener;
    }
}
