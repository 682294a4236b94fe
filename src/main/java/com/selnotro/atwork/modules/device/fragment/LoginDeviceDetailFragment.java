/*
 * Shows one login device read from the activity's intent, lets the user rename it and delete it. A
 * rename goes through LoginDeviceModifyInfoActivity for a result. The returned device replaces the
 * field, is written back into the activity's intent and is redrawn. Delete asks for confirmation,
 * calls the network service, and closes the screen only if the call succeeds.
 */
package com.selnotro.atwork.modules.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.device.LoginDeviceAsyncNetService;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.modules.device.activity.LoginDeviceModifyInfoActivity;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * One login device: its name (a tap renames it), type, last login and whether it logs in without
 * verification; it can be removed from the account.
 */
public class LoginDeviceDetailFragment extends BackHandledFragment {

    /**
     * Used both for the launching intent's extra and for the rename screen's result extra.
     */
    static final String DATA_LOGIN_DEVICE_DETAIL = "DATA_LOGIN_DEVICE_DETAIL";

    /**
     * Lets onActivityResult tell the rename result from other results.
     */
    private static final int REQUEST_MODIFY_INFO = 1;

    private LoginDeviceInfo mDevice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the activity's intent, which onActivityResult keeps up to date after a rename.
        mDevice = requireActivity().getIntent().getParcelableExtra(DATA_LOGIN_DEVICE_DETAIL);
        return inflater.inflate(R.layout.fragment_login_device_detail, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(R.string.login_device_detail);
        // The current device is handed to the rename screen, which returns the edited device.
        rootView.findViewById(R.id.rlDeviceName).setOnClickListener(v ->
                startActivityForResult(LoginDeviceModifyInfoActivity.Companion.start(v.getContext(), mDevice), REQUEST_MODIFY_INFO));
        // Nothing is deleted until the user confirms in the dialog.
        rootView.findViewById(R.id.tvDeleteDevice).setOnClickListener(v -> new AtworkAlertDialog(v.getContext(), AtworkAlertDialog.Type.SIMPLE)
                .setContentRes(R.string.ask_delete_login_device)
                .setOnPositiveButtonClickListener(dialog -> deleteDevice())
                .show());
        // Fills the fields once here; onActivityResult calls refreshView again after a rename.
        refreshView(rootView);
    }

    /**
     * An empty or null device name shows the common "nothing" text instead of a blank.
     */
    private void refreshView(View rootView) {
        ((TextView) rootView.findViewById(R.id.tvDeviceName)).setText(StringUtils.isEmpty(mDevice.getDeviceName()) ? getString(R.string.common_nothing) : mDevice.getDeviceName());
        ((TextView) rootView.findViewById(R.id.tvDeviceType)).setText(mDevice.getDeviceSystemInfo());
        ((TextView) rootView.findViewById(R.id.tvDeviceLastLoginTime)).setText(TimeUtil.formatTime(mDevice.getLastLoginTime(), TimeUtil.getDateTimePattern(requireContext())));
        // The label is visible only when the device reports isAuthenticated().
        rootView.findViewById(R.id.tvWithoutAuthLabel).setVisibility(mDevice.isAuthenticated() ? View.VISIBLE : View.GONE);
    }

    private void deleteDevice() {
        // On success the screen closes with a toast. On failure it stays open with a toast, and
        // the error code and message are not shown.
        LoginDeviceAsyncNetService.deleteDevice(requireContext(), mDevice, new LoginDeviceAsyncNetService.OnHandleLoginDeviceListener() {
            @Override
            public void onSuccess() {
                toast(R.string.delete_success);
                finish();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                toast(R.string.delete_fail);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled rename, or one that returns no data, leaves the shown device unchanged.
        if (REQUEST_MODIFY_INFO == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            mDevice = data.getParcelableExtra(DATA_LOGIN_DEVICE_DETAIL);
            // Writing the device back into the intent means a later onCreateView that re-reads the
            // extra gets the renamed device, not the original.
            requireActivity().getIntent().putExtra(DATA_LOGIN_DEVICE_DETAIL, mDevice);
            // requireView() is used because initViews' root view is not kept in a field.
            refreshView(requireView());
        }
    }
}
