/*
 * Lets the user turn email background sync on or off and pick a sync window from a popup list,
 * saving both through the EmailSettings singleton. The host activity captured in onAttach is the
 * context for every EmailSettings call, and it is what back navigation finishes. Once the view
 * exists, onViewCreated wires the listeners and then loads the stored values into the switch and
 * the day label. Both steps rely on the views found in bindViews.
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
import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.selnotro.atwork.infrastructure.shared.EmailSettings;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;

public class EmailBackgroundSyncSettingFragment extends BackHandledFragment {

    private ImageView backImageView;
    private TextView titleView;
    private TextView rightTextView;
    private WorkplusSwitchCompat syncSwitch ;
    private View syncTimePickerView ;
    private TextView dayTextView ;
    private Activity activity;
    /**
     * Labels offered in the sync-window popup. bindViews appends the six entries, and the chosen
     * label text itself is what gets stored.
     */
    private ArrayList<String> dayList = new ArrayList<>();

    @Override
    protected void initViews(View v) {
        // views are bound in bindViews()
    }

    @Override
    protected void bindViews(View view) {
        backImageView = (ImageView) view.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) view.findViewById(R.id.title_bar_common_title);
        rightTextView = (TextView) view.findViewById(R.id.title_bar_common_right_text);
        titleView.setText(getString(R.string.email_setting));
        rightTextView.setVisibility(View.GONE);
        syncSwitch = (WorkplusSwitchCompat) view.findViewById(R.id.email_sync_setting_switch_btn);
        syncTimePickerView = view.findViewById(R.id.sync_time_picker);
        dayTextView = (TextView) view.findViewById(R.id.day_tv);
        dayList.add("1天内");
        dayList.add("2天内");
        dayList.add("1周内");
        dayList.add("2周内");
        dayList.add("1月内");
        dayList.add("3月内");
    }

    private void initData(){
        // The stored value is shown as is, because the picker saves the label text rather than an
        // index.
        String syncDays = EmailSettings.getInstance().getSyncDays(activity);
        dayTextView.setText(syncDays);
        syncSwitch.setChecked(EmailSettings.getInstance().isBackgroundSyncEnabled(activity));
    }

    private void registerListener() {
        backImageView.setOnClickListener((view) -> onBackPressed());
        // The callback flips the switch by hand and then persists the new state. For example, an
        // unchecked switch becomes checked and true is saved.
        syncSwitch.setOnClickNotPerformToggle(() -> {
            boolean checked = syncSwitch.isChecked();
            syncSwitch.setChecked(!checked);
            EmailSettings.getInstance().setBackgroundSyncEnabled(activity, !checked);
        });
        syncTimePickerView.setOnClickListener((view) -> {
            PopupListDialogSupportPack popupListDialogSupportPack = new PopupListDialogSupportPack();
            Bundle bundle = new Bundle();
            // The day labels are passed to the popup under this argument key. The string passed
            // back on item click is displayed and saved unchanged.
            bundle.putStringArrayList("DATA_ITEMS_LIST", dayList);
            popupListDialogSupportPack.setArguments(bundle);
            popupListDialogSupportPack.setOnListItemClickListener((str -> {
                dayTextView.setText(str);
                EmailSettings.getInstance().setSyncDays(activity, str);
            }));
            // The dialog is shown only while the fragment has a host activity.
            if (null != getActivity()) {
                popupListDialogSupportPack.show(getChildFragmentManager(), "TEXT_POP_DIALOG");
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for EmailSettings calls and for finishing on back.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_background_sync_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.registerListener();
        this.initData();
    }

    @Override
    protected boolean onBackPressed() {
        activity.finish();
        return false;
    }

}
