/*
 * Shows an email settings menu with three rows, each opening a separate screen: background sync,
 * email reminders and calendar sync settings. The rows and title bar views are found in bindViews,
 * and the right-hand title text is hidden. The activity saved in onAttach is the context passed to
 * each start call, and the back arrow finishes that activity.
 */
package com.selnotro.atwork.modules.setting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.setting.activity.CalendarSettingsActivity;
import com.selnotro.atwork.modules.setting.activity.EmailRemindActivity;
import com.selnotro.atwork.modules.setting.activity.EmailSyncSettingActivity;
import com.selnotro.atwork.support.BackHandledFragment;

public class EmailSettingFragment extends BackHandledFragment {

    private ImageView backImageView;
    private TextView titleView;
    private TextView rightTextView;
    private View emailRemindLayout;
    private View emailSyncBackgroundLayout;
    private View calendarSyncSettingLayout;
    /**
     * Host activity from onAttach. It is null until attach, so the click handlers depend on the
     * fragment being attached when a row is tapped.
     */
    private Activity activity;


    @Override
    protected void initViews(View v) {
        // views are bound in bindViews()
    }

    @Override
    protected void bindViews(View view) {
        emailRemindLayout = view.findViewById(R.id.email_remind_layout);
        emailSyncBackgroundLayout = view.findViewById(R.id.email_sync_background_layout);
        calendarSyncSettingLayout = view.findViewById(R.id.calendar_sync_setting_layout);
        backImageView = (ImageView) view.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) view.findViewById(R.id.title_bar_common_title);
        rightTextView = (TextView) view.findViewById(R.id.title_bar_common_right_text);
        // The title reuses the same email_setting string as the background sync page.
        titleView.setText(getString(R.string.email_setting));
        rightTextView.setVisibility(View.GONE);
    }

    private void registerListener() {
        backImageView.setOnClickListener((view) -> onBackPressed());
        // Each row only launches its screen; nothing is read or saved here.
        emailSyncBackgroundLayout.setOnClickListener((view) -> EmailSyncSettingActivity.start(activity));
        emailRemindLayout.setOnClickListener((view) -> EmailRemindActivity.start(activity));
        calendarSyncSettingLayout.setOnClickListener((view) ->CalendarSettingsActivity.start(activity));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by super (bindViews) first, because registerListener dereferences every bound field.
        this.registerListener();
    }

    @Override
    protected boolean onBackPressed() {
        // Finishing the host activity closes the whole screen along with this fragment, and the
        // method then reports false.
        activity.finish();
        return false;
    }

}
