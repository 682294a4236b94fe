/*
 * Sets up the title bar and one switch for email notifications. The switch starts at the remind
 * value stored in EmailSettings, and each tap flips it and saves the result. The screen therefore
 * always opens showing what was last saved.
 */
package com.selnotro.atwork.modules.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.selnotro.atwork.infrastructure.shared.EmailSettings;
import com.selnotro.atwork.support.BaseActivity;

/**
 * Whether a received email is told in a notification. Its switch keeps the choice in the email settings.
 */
public class EmailRemindActivity extends BaseActivity {

    /**
     * The intent carries no extras, and onCreate reads nothing from it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, EmailRemindActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_remind);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.email_remind);
        WorkplusSwitchCompat switchBtn = findViewById(R.id.email_push_setting_notice_switch_btn);
        switchBtn.setChecked(EmailSettings.getInstance().isRemindEnabled(this));
        // The toggle comes before isChecked(), so the stored value is the state after the tap;
        // e.g. on becomes off and false is saved.
        switchBtn.setOnClickNotPerformToggle(() -> {
            switchBtn.toggle();
            EmailSettings.getInstance().setRemindEnabled(this, switchBtn.isChecked());
        });
    }
}
