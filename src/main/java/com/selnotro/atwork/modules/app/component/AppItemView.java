package com.selnotro.atwork.modules.app.component;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.feature.app.launcher.AppLauncher;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.modules.app.inter.AppRemoveListener;
import com.selnotro.atwork.modules.app.model.AppGroup;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AvatarLoader;

/**
 * An app of the app tab's grid: icon and name; a tap opens the app, a long press starts the remove
 * listener's edit mode. In edit mode a remove mark takes it out of its group and tells the remove
 * listener.
 */
public class AppItemView extends LinearLayout {

    private final ImageView iconView;
    private final ImageView removeView;
    private final TextView nameView;
    private AppRemoveListener removeListener;
    private BackHandledFragment.OnK9MailClickListener mailClickListener;

    public AppItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_app_icon, this);
        iconView = findViewById(R.id.iv_app_icon);
        removeView = findViewById(R.id.iv_app_remove);
        nameView = findViewById(R.id.tv_app_name);
    }

    public void bind(AppGroup group, App app, boolean editMode) {
        AvatarLoader.displayAppIcon(iconView, app.avatar, true, true);
        nameView.setText(app.getTitleI18n(getContext()));
        removeView.setVisibility(editMode ? VISIBLE : GONE);
        setOnClickListener(v -> AppLauncher.startApp((Activity) getContext(), app, null, null));
        setOnLongClickListener(v -> {
            if (null != removeListener) {
                removeListener.removeMode(true);
            }
            return null != removeListener;
        });
        removeView.setOnClickListener(v -> {
            group.apps.remove(app);
            if (null != removeListener) {
                removeListener.removeComplete(group, app);
            }
        });
    }

    public void setAppRemoveListener(AppRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnK9MailClickListener(BackHandledFragment.OnK9MailClickListener mailClickListener) {
        this.mailClickListener = mailClickListener;
    }
}
