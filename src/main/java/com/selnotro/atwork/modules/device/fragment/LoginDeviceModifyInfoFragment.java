/*
 * Lets the user rename one login device. The device comes in as a parcelable extra of the host
 * activity's intent, and its current name fills the edit box. The title bar's save button sends
 * the trimmed new name to the server through LoginDeviceAsyncNetService. Only after the server
 * confirms is the name set on the local copy, which goes back under the same extra key with
 * RESULT_OK before the screen closes; a failure shows a toast and leaves the screen open.
 */
package com.selnotro.atwork.modules.device.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.device.LoginDeviceAsyncNetService;
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * Renames a login device; the renamed device goes back to the caller as the result.
 */
public class LoginDeviceModifyInfoFragment extends BackHandledFragment {

    private LoginDeviceInfo mDevice;

    private EditText mNameEdit;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews reads the name from mDevice, so this extra must be present in the host
        // activity's intent.
        mDevice = requireActivity().getIntent().getParcelableExtra(LoginDeviceDetailFragment.DATA_LOGIN_DEVICE_DETAIL);
        return inflater.inflate(R.layout.fragment_login_device_modify_info, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(R.string.set_login_device_name);
        TextView saveView = rootView.findViewById(R.id.title_bar_common_right_text);
        saveView.setText(R.string.save);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(v -> save());
        mNameEdit = rootView.findViewById(R.id.etModify);
        mNameEdit.setText(mDevice.getDeviceName());
        // The clear button only empties the box; save() then refuses the empty name.
        rootView.findViewById(R.id.ivModifyCancelBtn).setOnClickListener(v -> mNameEdit.setText(""));
    }

    private void save() {
        String deviceName = mNameEdit.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces such as "   " counts as empty and is
        // refused with a toast before any network call.
        if (StringUtils.isEmpty(deviceName)) {
            toast(R.string.please_input_login_device_name);
            return;
        }
        LoginDeviceAsyncNetService.modifyDeviceName(requireContext(), mDevice, deviceName, new LoginDeviceAsyncNetService.OnHandleLoginDeviceListener() {
            @Override
            public void onSuccess() {
                // The name changes only in this success callback, so mDevice keeps the old name
                // when the request fails.
                mDevice.setDeviceName(deviceName);
                setResult(Activity.RESULT_OK, new Intent().putExtra(LoginDeviceDetailFragment.DATA_LOGIN_DEVICE_DETAIL, mDevice));
                finish();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                toast(R.string.save_wrong);
            }
        });
    }
}
