/*
 * Shows a static warning screen with a back button and the same title as the device auth screen.
 * It reads nothing from the intent.
 */
package com.selnotro.atwork.modules.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * Tells the user that a new device can't be verified: the account has no mobile number.
 */
public class LoginDeviceAuthNoMobileWarnFragment extends BackHandledFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates here; the title and back action are set up in initViews.
        return inflater.inflate(R.layout.fragment_login_device_auth_no_mobile_warn, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        // Back closes the screen without returning any result.
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(R.string.title_login_device_auth);
    }
}
