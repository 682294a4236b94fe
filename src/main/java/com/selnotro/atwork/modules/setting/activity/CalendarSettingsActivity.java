/*
 * Sets up the title bar and one switch for calendar sync. The switch starts at the value stored in
 * EmailSettings, and each tap flips it and writes the new state back. The switch and the stored
 * value therefore stay equal.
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
 * Whether the mail account's calendar is synced to the device's calendar. Its switch keeps the choice in the email settings.
 */
public class CalendarSettingsActivity extends BaseActivity {

    /**
     * The intent carries no extras, and onCreate reads nothing from it.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CalendarSettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_settings);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.cal_sync_setting);
        WorkplusSwitchCompat switchBtn = findViewById(R.id.calendar_sync_setting_switch_btn);
        switchBtn.setChecked(EmailSettings.getInstance().isCalendarSyncEnabled(this));
        // The listener toggles the switch itself and only then reads isChecked(), so the saved
        // value is the new state; e.g. a tap on an off switch turns it on and stores true.
        switchBtn.setOnClickNotPerformToggle(() -> {
            switchBtn.toggle();
            EmailSettings.getInstance().setCalendarSyncEnabled(this, switchBtn.isChecked());
        });
    }
}
