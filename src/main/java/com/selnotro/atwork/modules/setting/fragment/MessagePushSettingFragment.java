/*
 * Edits message notification preferences: a master notice switch plus voice, shake and detail
 * switches, each stored through UserSettings. Every switch click toggles the switch itself, saves
 * the new state and then calls AtworkApplicationLike.modifyDeviceSettings. The master switch also
 * shows or hides the sub-rows, and the voice row additionally depends on
 * BaseNotificationManager.isVoiceSettingVisible. onViewCreated refreshes the voice row, binds the
 * listeners and then loads the stored flags; the setSubItemsVisible call inside initData sets the
 * final row visibility. A help link opens a web page without a share option.
 */
package com.selnotro.atwork.modules.setting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.component.WorkplusSwitchCompat;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.shared.UserSettings;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtils;
import com.selnotro.atwork.manager.BaseNotificationManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * 消息提醒设置
 */
public class MessagePushSettingFragment extends BackHandledFragment implements View.OnClickListener {

    private ImageView backImageView;
    private TextView titleView;
    private WorkplusSwitchCompat noticeSwitch;
    private WorkplusSwitchCompat voiceSwitch;
    private WorkplusSwitchCompat shakeSwitch;
    private WorkplusSwitchCompat detailsSwitch;
    /**
     * Rows under the master switch; their visibility follows the notice flag.
     */
    private RelativeLayout shakeContainer ;
    private RelativeLayout voiceContainer ;
    private RelativeLayout detailsContainer;
    private TextView helpTextView;
    private View shakeLine ;
    private View voiceLine ;
    private View detailsLine;



    /**
     * Prefers the domain-configured URL. When StringUtils.isBlank reports it blank, the URL from
     * AppConstants.urlConfig is used instead.
     */
    private String getHelpUrl() {
        String url = DomainSettingsManager.getInstance().getNotificationHelpUrl();
        if (StringUtils.isBlank(url)) {
            return AppConstants.urlConfig.getNotificationHelpUrl();
        }
        return url;
    }


    @Override
    protected void initViews(View v) {
        backImageView = (ImageView) v.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) v.findViewById(R.id.title_bar_common_title);
        noticeSwitch = (WorkplusSwitchCompat) v.findViewById(R.id.push_setting_notice_switch_btn);
        voiceSwitch = (WorkplusSwitchCompat) v.findViewById(R.id.push_setting_voice_switch_btn);
        shakeSwitch = (WorkplusSwitchCompat) v.findViewById(R.id.push_setting_shake_switch_btn);
        detailsSwitch = (WorkplusSwitchCompat) v.findViewById(R.id.push_setting_details_switch_btn);

        shakeContainer = v.findViewById(R.id.activity_push_setting_shake_container);
        voiceContainer = v.findViewById(R.id.activity_push_setting_voice_container);
        detailsContainer = v.findViewById(R.id.activity_push_setting_details_container);
        shakeLine = v.findViewById(R.id.line_shake);
        voiceLine = v.findViewById(R.id.line_voice);
        detailsLine = v.findViewById(R.id.line_show_details);
        helpTextView = (TextView) v.findViewById(R.id.tv_notification_setting_help);
        // The help text is drawn underlined so it reads as a link.
        ViewUtils.setUnderline(helpTextView);
        //AntiAlias 使文字边缘平滑
        helpTextView.getPaint().setAntiAlias(true);
    }

    /**
     * Runs before initData, which recomputes the voice row through setSubItemsVisible, so the
     * row's final state is decided there.
     */
    private void refreshVoiceState() {
        updateVoiceContainer();
    }



    private void bindListeners() {
        helpTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        noticeSwitch.setOnClickNotPerformToggle(() -> {
            // Toggling first means isChecked already holds the new value, both for the row
            // visibility and for the saved flag.
            noticeSwitch.toggle();
            // Turning notice off hides the sub-rows but leaves their stored flags untouched.
            setSubItemsVisible(noticeSwitch.isChecked());
            UserSettings.getInstance().setNoticeEnabled(getActivity(), noticeSwitch.isChecked());
            // Called after the flag is saved, in every switch handler.
            AtworkApplicationLike.modifyDeviceSettings();
        });

        voiceSwitch.setOnClickNotPerformToggle(() -> {
            voiceSwitch.toggle();
            UserSettings.getInstance().setVoiceEnabled(getActivity(), voiceSwitch.isChecked());
            AtworkApplicationLike.modifyDeviceSettings();
        });
        shakeSwitch.setOnClickNotPerformToggle(() -> {
            shakeSwitch.toggle();
            UserSettings.getInstance().setShakeEnabled(getActivity(), shakeSwitch.isChecked());
            AtworkApplicationLike.modifyDeviceSettings();
        });
        detailsSwitch.setOnClickNotPerformToggle(() -> {
            detailsSwitch.toggle();
            UserSettings.getInstance().setShowDetailsEnabled(getActivity(), detailsSwitch.isChecked());
            AtworkApplicationLike.modifyDeviceSettings();
        });
    }

    /**
     * On true, it shows the shake row, its line, the voice row and the details row. On false, it
     * hides shake, voice and details and the shake line.
     */
    private void setSubItemsVisible(boolean visible) {
        if(visible) {
            shakeContainer.setVisibility(View.VISIBLE);

            voiceContainer.setVisibility(View.VISIBLE);
            // The voice row is made visible and then checked again, so it shows only when notice
            // is on and isVoiceSettingVisible returns true.
            updateVoiceContainer();

            detailsContainer.setVisibility(View.VISIBLE);
            shakeLine.setVisibility(View.VISIBLE);
            return;
        }

        shakeContainer.setVisibility(View.GONE);
        voiceContainer.setVisibility(View.GONE);

        detailsContainer.setVisibility(View.GONE);
        shakeLine.setVisibility(View.GONE);
    }

    private void updateVoiceContainer() {
        // Depends only on BaseNotificationManager, not on the notice or voice flags.
        ViewUtils.setVisible(voiceContainer, BaseNotificationManager.isVoiceSettingVisible());
    }

    private void initData(){
        titleView.setText(getString(R.string.push_message_setting));
        boolean isNoticeEnabled = UserSettings.getInstance().isNoticeEnabled(getActivity());
        boolean isVoiceEnabled = UserSettings.getInstance().isVoiceEnabled(getActivity());
        boolean isShakeEnabled = UserSettings.getInstance().isShakeEnabled(getActivity());
        boolean isDetailsEnabled = UserSettings.getInstance().isShowDetailsEnabled(getActivity());
        // Only enabled flags are applied; a disabled flag leaves the switch in the state it was
        // inflated with.
        if(isNoticeEnabled) {
            noticeSwitch.setChecked(true);
        }

        if(isShakeEnabled) {
            shakeSwitch.setChecked(true);
        }

        if (isVoiceEnabled) {
            voiceSwitch.setChecked(true);
        }

        if (isDetailsEnabled) {
            detailsSwitch.setChecked(true);
        }

        // With notice off, all sub-rows start hidden even if their own flags are on.
        setSubItemsVisible(isNoticeEnabled);
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the help text route here; other ids are ignored.
        switch (v.getId()) {
            case R.id.title_bar_common_back:
                finish();
                break;
            case R.id.tv_notification_setting_help:
                // The help page opens in WebViewActivity with the URL from getHelpUrl and sharing
                // turned off.
                WebViewControlAction webViewControlAction = WebViewControlAction.create();
                webViewControlAction.setUrl(getHelpUrl());
                webViewControlAction.setShowShare(false);
                startActivity(WebViewActivity.getIntent(getActivity(), webViewControlAction));
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to super, as onDetach does.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message_push_setting, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshVoiceState();
        bindListeners();
        initData();
    }

    @Override
    protected boolean onBackPressed() {
        // Back simply finishes; nothing is pending, since each switch saves on click.
        finish();
        return false;
    }

}
