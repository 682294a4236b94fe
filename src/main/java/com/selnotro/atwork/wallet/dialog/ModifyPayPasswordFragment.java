/*
 * Lets the user change the wallet pay password by entering the current one and then the new one
 * twice. Watchers on all three fields keep the save button enabled only while none of them is
 * blank. The save click then checks that the new entries match, are six characters long and differ
 * from the current one before sending a ResetPasswordRequest through WalletService. Back asks for
 * confirmation whenever any field has text.
 */
package com.selnotro.atwork.wallet.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.request.ResetPasswordRequest;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.ToastUtil;

public class ModifyPayPasswordFragment extends BackHandledFragment {
    private ImageView backButton;
    private TextView titleText;
    private TextView saveButton;
    private InputInfoEditText originalPasswordInput;
    private InputInfoEditText newPasswordInput;
    private InputInfoEditText confirmPasswordInput;



    @Override
    protected void findViews(View parent) {
        backButton = parent.findViewById(R.id.title_bar_common_back);
        titleText = parent.findViewById(R.id.title_bar_common_title);
        saveButton = parent.findViewById(R.id.title_bar_common_right_text);
        originalPasswordInput = parent.findViewById(R.id.et_input_original_password);
        newPasswordInput = parent.findViewById(R.id.et_input_password);
        confirmPasswordInput = parent.findViewById(R.id.et_input_password_again);
    }

    @Override
    protected boolean onBackPressed() {
        // Leaves at once when all three fields are blank; any text at all shows the give-up
        // prompt, and finish runs only from its positive button.
        if (allInputsEmpty()) {
            finish();
        } else {
            AtworkAlertDialog alertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
            alertDialog.setContentRes(R.string.ask_giveup_modify_pwd);
            alertDialog.setOnPositiveButtonClickListener(aai -> finish());
            alertDialog.show();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pay_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListener();
        initView();
    }

    private void initView() {
        titleText.setText(R.string.modify_pay_password);
        saveButton.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_blue_bg));
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(getString(R.string.save));
        originalPasswordInput.setPasswordInputType(18, 16);
        newPasswordInput.setPasswordInputType(18, 16);
        confirmPasswordInput.setPasswordInputType(18, 16);
        // The button therefore starts dimmed and disabled until all three fields have text.
        updateSaveButton();
    }

    private boolean allInputsEmpty() {
        return StringUtils.isBlank(originalPasswordInput.getText())
                && StringUtils.isBlank(newPasswordInput.getText())
                && StringUtils.isBlank(confirmPasswordInput.getText());
    }

    /**
     * Checks the fields in on-screen order and dims the button at the first blank one. For
     * example, with the current and new passwords filled but the confirmation blank, the button
     * stays disabled at 0.5 alpha.
     */
    private void updateSaveButton() {
        if (StringUtils.isBlank(originalPasswordInput.getText())) {
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);
            return;
        }

        if (StringUtils.isBlank(newPasswordInput.getText())) {
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);
            return;
        }

        if (StringUtils.isBlank(confirmPasswordInput.getText())) {
            saveButton.setAlpha(0.5f);
            saveButton.setEnabled(false);
            return;
        }

        saveButton.setAlpha(1.0f);
        saveButton.setEnabled(true);
    }

    private void registerListener() {
        backButton.setOnClickListener(v -> onBackPressed());
        // All three watchers only re-run updateSaveButton, so the button tracks every edit.
        originalPasswordInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPasswordInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        confirmPasswordInput.setInputTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSaveButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        saveButton.setOnClickListener(v -> {
            // The checks run in order: the new entries must match ignoring case, then be exactly 6
            // characters, then differ exactly from the current password. For example, current
            // 123456 with new 123456 typed twice passes the first two checks and stops at the
            // third.
            if(!newPasswordInput.getText().equalsIgnoreCase(confirmPasswordInput.getText())) {
                toast(R.string.new_pwd_input_different);
                return;
            }

            if(6 != confirmPasswordInput.getText().length()) {
                toast(R.string.please_set_6_digit_password_tip);
                return;
            }

            if(confirmPasswordInput.getText().equals(originalPasswordInput.getText())) {
                ToastUtil.showToast(getString(R.string.new_pwd_and_old_pwd_are_not_the_same));
                return;
            }

            submitModifyPassword();
        });
    }

    private void submitModifyPassword() {
        // A new loading dialog is created for each submission and captured by the callback, which
        // dismisses it on both outcomes.
        final LoadingDialogController loadingDialog = new LoadingDialogController(getActivity());
        loadingDialog.showLoading();
        final ResetPasswordRequest request = ResetPasswordRequest.newInstance();
        request.setOldPassword(originalPasswordInput.getText());
        // The confirmation entry is sent; the click checks have already ensured it matches the new
        // entry, ignoring case.
        request.setNewPassword(confirmPasswordInput.getText());

        WalletService.performWalletAction(request, new BaseCallBackNetWorkListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                loadingDialog.dismissLoading();
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.WalletModifyPwd, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {
                loadingDialog.dismissLoading();
                toast(R.string.modify_pay_pwd_successfully);
                // Only success closes the screen; on failure the typed text stays so the user can
                // correct it and try again.
                finish();
            }
        });
    }


}
