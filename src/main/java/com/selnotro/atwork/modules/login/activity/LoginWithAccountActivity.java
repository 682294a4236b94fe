package com.selnotro.atwork.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult;
import com.selnotro.atwork.modules.login.listener.LoginNetListener;
import com.selnotro.atwork.modules.login.service.LoginService;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.support.BaseActivity;

/**
 * Logs in with a user name and password, then opens the main screen.
 */
public class LoginWithAccountActivity extends BaseActivity {

    private static final String INTENT_USERNAME = "INTENT_USERNAME";

    private EditText mUsername;

    private EditText mPassword;

    private TextView mError;

    public static Intent getLoginIntent(Context context) {
        return new Intent(context, LoginWithAccountActivity.class);
    }

    /** Opens with the user name filled in; fromOtherLoginWay tells that another way of logging in failed. */
    public static Intent getIntentWithUsername(Context context, String username, boolean fromOtherLoginWay) {
        Intent intent = getLoginIntent(context);
        intent.putExtra(INTENT_USERNAME, username);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_account);
        mUsername = findViewById(R.id.et_login_username);
        mPassword = findViewById(R.id.et_login_password);
        mError = findViewById(R.id.tv_login_error);
        mUsername.setText(getIntent().getStringExtra(INTENT_USERNAME));
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        String username = mUsername.getText().toString().trim();
        String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showError(getString(R.string.please_input_common_user_name));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showError(getString(R.string.please_input_password));
            return;
        }
        mError.setVisibility(View.GONE);
        new LoginService(this).login(username, password, new LoginNetListener() {
            @Override
            public void loginSuccess(String domainId, boolean isEncryptionPassword) {
                startActivity(MainActivity.createIntent(LoginWithAccountActivity.this, false));
                finish();
            }

            @Override
            public void networkFail(int errorCode, String errorMessage) {
                showError(TextUtils.isEmpty(errorMessage) ? getString(R.string.login_fail) : errorMessage);
            }

            @Override
            public void loginDeviceNeedAuth(LoginDeviceNeedAuthResult loginDeviceNeedAuthResult) {
                showError(getString(R.string.login_fail));
            }
        });
    }

    private void showError(String message) {
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
    }
}
