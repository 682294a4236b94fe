/*
 * Collects a new six-character wallet pay password twice and submits it, either as a first-time
 * set (ACTION_NONE, sending the EXTRA_CAPTURE_CODE value as the capture code) or as a reset that
 * also needs the wallet mobile and a secure code (ACTION_SET). Arguments are read into type and
 * phone before the views are configured. Text watchers on every input re-run updateConfirmButton,
 * so the done button is enabled only when each field required by the current type is non-blank.
 * The send-code button fires a WalletService request whose SecureCodeCallback hides the shared
 * loadingDialog and calls startCountdown, which blocks resending for 60 seconds on a single-thread
 * scheduler.
 */
package com.selnotro.atwork.wallet.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.request.VerifyMobileRequest;
import com.selnotro.atwork.api.sdk.payment.request.WalletSecureRequest;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity.ForcedSetPayPasswordActions;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.UiUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ForcedSetPayPasswordFragment extends BackHandledFragment {
    private ImageView backButton;
    private TextView titleText;
    private TextView confirmButton;
    private InputInfoEditText passwordInput;
    private InputInfoEditText passwordAgainInput;
    private InputInfoEditText mobileInput;
    private RelativeLayout secureCodeLayout;
    private EditText secureCodeInput;
    private TextView sendCodeButton;

    /**
     * Set in initData and defaults to ACTION_NONE when the bundle lacks EXTRA_ACTION. It selects
     * the title, which rows are shown, which fields updateConfirmButton requires and which submit
     * method the done button calls.
     */
    private int type;
    /**
     * Read from EXTRA_CAPTURE_CODE and sent as the capture code only in the first-time set path;
     * the reset path does not use it.
     */
    private String phone;

    private View bottomLine;
    /**
     * Package-private so SecureCodeCallback can dismiss the same dialog that the send-code click
     * shows.
     */
    LoadingDialogController loadingDialog;


    /**
     * Seconds left before resending is allowed; after startCountdown sets it, it only changes
     * inside runnables posted to sendCodeButton, so on the UI thread.
     */
    private int countdown;
    /**
     * One worker fires the countdown ticks for the whole life of the fragment. It is shut down in
     * onDestroy, and scheduling on it after that would throw RejectedExecutionException.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Handle of the running tick task; while it is non-null a countdown is active, and
     * isCountingDown uses that to ignore repeat send clicks.
     */
    private ScheduledFuture countdownTask;


    @Override
    protected void findViews(View parent) {
        backButton = parent.findViewById(R.id.title_bar_common_back);
        titleText = parent.findViewById(R.id.title_bar_common_title);
        confirmButton = parent.findViewById(R.id.title_bar_common_right_text);
        passwordInput = parent.findViewById(R.id.et_input_password);
        passwordAgainInput = parent.findViewById(R.id.et_input_password_again);
        mobileInput = parent.findViewById(R.id.et_input_mobile);
        secureCodeLayout = parent.findViewById(R.id.rl_input_secure_code);
        secureCodeInput = parent.findViewById(R.id.et_input_secure_code);
        bottomLine = parent.findViewById(R.id.v_line_bottom_secure_code);
        sendCodeButton = parent.findViewById(R.id.tv_send_secure_code);

        // Built here because it needs the host activity; the send-code flow and both submit paths
        // reuse this one instance.
        loadingDialog = new LoadingDialogController(getActivity());
    }

    @Override
    protected boolean onBackPressed() {
        // Only the password and secure-code fields count here; the mobile field is not checked, so
        // a pre-filled number alone lets the user leave without a prompt.
        if (hasUnsavedInput()) {
            AtworkAlertDialog alertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
            alertDialog.setContentRes(R.string.ask_sure_to_back);
            alertDialog.setOnPositiveButtonClickListener(aai -> ForcedSetPayPasswordFragment.this.finish());
            alertDialog.show();
        } else {
            finish();
        }
        // Returns false in both branches; closing is done by calling finish() directly, either
        // here or from the dialog's positive button.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forced_set_pay_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initViewState, because the view setup and its final
        // updateConfirmButton call both read type.
        registerListener();
        initData();
        initViewState();
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks once the view is gone; clearing the field also makes isCountingDown
        // false again.
        if (null != countdownTask) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The scheduler belongs to the fragment instance rather than the view, so it is shut down
        // here and not in onDestroyView, where only the current task is cancelled.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    private boolean hasUnsavedInput() {
        if (!StringUtils.isBlank(secureCodeInput.getText().toString())) {
            return true;
        }
        if (!StringUtils.isBlank(passwordInput.getText())) {
            return true;
        }
        if (!StringUtils.isBlank(passwordAgainInput.getText())) {
            return true;
        }
        return false;
    }

    private boolean isCountingDown() {
        return countdownTask != null;
    }

    private void initViewState() {
        // ACTION_NONE hides the mobile and secure-code rows, so only the two password fields are
        // used.
        if (ForcedSetPayPasswordActions.ACTION_NONE == type) {
            titleText.setText(R.string.set_pay_password);
            mobileInput.setVisibility(View.GONE);
            secureCodeLayout.setVisibility(View.GONE);
        } else if (ForcedSetPayPasswordActions.ACTION_SET == type) {
            titleText.setText(R.string.find_pay_password);

            // pre-fill the cached mobile and lock it so only the secure code is needed
            WalletAccount walletAccountCache = AppSettings2.getInstance().getWalletAccount(getActivity());
            // Without a cached mobile the field stays editable, and the user must type a number
            // before sending a code.
            if (walletAccountCache != null && !StringUtils.isBlank(walletAccountCache.mobile)) {
                mobileInput.getEtInput().setText(walletAccountCache.mobile);
                mobileInput.getEtInput().setEnabled(false);
                mobileInput.getIvCancel().setVisibility(View.GONE);
                secureCodeInput.requestFocus();
            }
            mobileInput.setVisibility(View.VISIBLE);
            secureCodeLayout.setVisibility(View.VISIBLE);
        }

        confirmButton.setText(R.string.done);
        confirmButton.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_blue_bg));
        confirmButton.setVisibility(View.VISIBLE);

        passwordInput.setPasswordInputType(18, 16);
        passwordAgainInput.setPasswordInputType(18, 16);
        mobileInput.setInputType(3);

        // Sets the starting enabled state; type is already known, so the right set of required
        // fields is checked.
        updateConfirmButton();
    }

    /**
     * Requires both passwords to be non-blank, plus mobile and secure code for ACTION_SET. The
     * first blank field dims the button to half opacity and disables it. For example, ACTION_NONE
     * with both passwords filled enables the button even though the hidden mobile field is empty.
     */
    private void updateConfirmButton() {
        if (StringUtils.isBlank(passwordInput.getText())) {
            confirmButton.setAlpha(0.5f);
            confirmButton.setEnabled(false);
            return;
        }

        if (StringUtils.isBlank(passwordAgainInput.getText())) {
            confirmButton.setAlpha(0.5f);
            confirmButton.setEnabled(false);
            return;
        }

        if (ForcedSetPayPasswordActions.ACTION_SET == type) {
            if (StringUtils.isBlank(mobileInput.getText())) {
                confirmButton.setAlpha(0.5f);
                confirmButton.setEnabled(false);
                return;
            }
            if (StringUtils.isBlank(secureCodeInput.getText().toString())) {
                confirmButton.setAlpha(0.5f);
                confirmButton.setEnabled(false);
                return;
            }
        }

        confirmButton.setAlpha(1.0f);
        confirmButton.setEnabled(true);
    }

    /**
     * Enabled whenever the mobile field is non-blank and re-evaluated only from the mobile
     * watcher; it is the isCountingDown check in the click handler that blocks sends while a
     * countdown runs.
     */
    private void updateSendCodeButton() {
        if (!StringUtils.isBlank(mobileInput.getText())) {
            sendCodeButton.setAlpha(1.0f);
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setAlpha(0.5f);
            sendCodeButton.setEnabled(false);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(WalletForcedSetPayPasswordActivity.EXTRA_ACTION, ForcedSetPayPasswordActions.ACTION_NONE);
            phone = bundle.getString(WalletForcedSetPayPasswordActivity.EXTRA_CAPTURE_CODE);
        }
    }

    private void registerListener() {
        backButton.setOnClickListener(v -> onBackPressed());
        confirmButton.setOnClickListener(v -> {
            // The two entries must match, ignoring case, and then be exactly 6 characters long.
            // For example, "12345" typed twice passes the match check and stops at the length
            // check. A type other than the two known actions submits nothing.
            if(!passwordInput.getText().equalsIgnoreCase(passwordAgainInput.getText())) {
                toast(R.string.new_pwd_input_different);
                return;
            }

            if(6 != passwordAgainInput.getText().length()) {
                toast(R.string.please_set_6_digit_password_tip);
                return;
            }

            if(ForcedSetPayPasswordActions.ACTION_NONE == type) {
                submitNewPassword();
            }else if(ForcedSetPayPasswordActions.ACTION_SET == type) {
                submitFindPassword();
            }
        });
        // Each field watcher re-evaluates the done button on every text change.
        passwordInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordAgainInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mobileInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
                // Mobile changes also toggle the send-code button.
                updateSendCodeButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secureCodeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }
        });
        // Only the secure-code box has a separate bottom line, so its focus style is applied by
        // hand.
        secureCodeInput.setOnFocusChangeListener((v, hasFocus) -> {
            UiUtils.setLineFocusStyle(bottomLine, hasFocus);
        });
        sendCodeButton.setOnClickListener(view -> {
            // A click during the countdown is ignored.
            if (isCountingDown()) {
                return;
            }

            String mobile = mobileInput.getText();
            boolean result;
            result = ChatUtil.getInstance().isValidMobile(mobile);
            if (!result) {
                toast(R.string.input_mobile_format_warn);
                return;
            }

            // SecureCodeCallback dismisses this dialog on both outcomes, and only success starts
            // the countdown, so a failed send can be retried at once.
            loadingDialog.showLoading();
            WalletService.rollbackRedEnvelope(mobile, new SecureCodeCallback(ForcedSetPayPasswordFragment.this));
        });
    }

    // counts down once per second on the UI thread, then re-enables resending
    final void startCountdown() {
        // Example: the label starts at "60s". Each tick, one second apart, decrements and shows
        // 59s down to 1s. The 60th tick reaches 0, restores the resend label and the enabled
        // state, and cancels the task.
        countdown = 60;

        sendCodeButton.setText(countdown + "s");
        sendCodeButton.setAlpha(0.5f);
        sendCodeButton.setEnabled(false);

        countdownTask = scheduler.scheduleAtFixedRate(() -> {
            // The scheduler thread never touches views; posting moves each decrement and label
            // update onto the UI thread, which also keeps every read and write of countdown on one
            // thread.
            sendCodeButton.post(() -> {
                ForcedSetPayPasswordFragment.this.countdown--;
                ForcedSetPayPasswordFragment.this.sendCodeButton.setText(ForcedSetPayPasswordFragment.this.countdown + "s");

                if (ForcedSetPayPasswordFragment.this.countdown == 0) {
                    ForcedSetPayPasswordFragment.this.sendCodeButton.setText(R.string.re_send_secure_code);
                    ForcedSetPayPasswordFragment.this.sendCodeButton.setAlpha(1.0f);
                    ForcedSetPayPasswordFragment.this.sendCodeButton.setEnabled(true);

                    // Nulling the handle makes isCountingDown false, so the next click can send a
                    // code again.
                    countdownTask.cancel(true);
                    countdownTask = null;
                }
            });
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Reset path: the mobile and secure code go into a VerifyMobileRequest, while the mobile and
     * the confirmed password are passed separately. Success shows a toast and closes the screen;
     * failure hides the loading dialog and reports the error, leaving the input in place for
     * another try.
     */
    private void submitFindPassword() {
        loadingDialog.showLoading();
        final VerifyMobileRequest request = VerifyMobileRequest.newInstance();
        request.setMobile(mobileInput.getText());
        request.setSecureCode(secureCodeInput.getText().toString());

        WalletService.bindWalletMobile(mobileInput.getText(), passwordAgainInput.getText(), request, new BaseCallBackNetWorkListener() {

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                loadingDialog.dismissLoading();
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.WalletSetInfo, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                loadingDialog.dismissLoading();
                toast(R.string.setting_success);
                finish();
            }
        });
    }

    /**
     * First-time path: sends phone as the capture code together with the confirmed password, and
     * handles the outcome the same way as submitFindPassword.
     */
    private void submitNewPassword() {
        loadingDialog.showLoading();
        final WalletSecureRequest request = WalletSecureRequest.newInstance();
        request.setCaptureCode(phone);
        request.setPassword(passwordAgainInput.getText());

        WalletService.submitWalletRequest(request, new BaseCallBackNetWorkListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                loadingDialog.dismissLoading();
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.WalletSetInfo, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                loadingDialog.dismissLoading();
                toast(R.string.setting_success);
                finish();
            }
        });
    }


}
