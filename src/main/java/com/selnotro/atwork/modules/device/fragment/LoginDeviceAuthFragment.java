package com.selnotro.atwork.modules.device.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthNoMobileWarnActivity;
import com.selnotro.atwork.support.BackHandledFragment;

/**
 * A login from a device the account does not know yet: the account's mobile number is shown, the
 * number a code goes to; an account with no number is told so on its own screen.
 */
public class LoginDeviceAuthFragment extends BackHandledFragment {

    private LoginDeviceNeedAuthResult mNeedAuthResult;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mNeedAuthResult = requireActivity().getIntent().getParcelableExtra("DATA_LOGIN_DEVICE_NEED_AUTH_RESULT");
        return inflater.inflate(R.layout.fragment_login_device_auth, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) rootView.findViewById(R.id.title_bar_common_title)).setText(R.string.title_login_device_auth);
        if (null == mNeedAuthResult || StringUtils.isEmpty(mNeedAuthResult.getUserPhone())) {
            startActivity(LoginDeviceAuthNoMobileWarnActivity.start(requireContext()));
            finish();
            return;
        }
        ((TextView) rootView.findViewById(R.id.tvMobile)).setText(mNeedAuthResult.getUserPhone());
    }
}
