/*
 * Lets the user bind a mobile number to the wallet, or change the bound one, by requesting a
 * secure code and then submitting it. The int bindType, read from the arguments, picks the title
 * and what Done does. ACTION_NONE verifies the code and opens WalletForcedSetPayPasswordActivity
 * with the returned captcha key. ACTION_BIND asks for the pay password in PayPasswordDialog and
 * then calls WalletService.verifyAndBindMobile. Sending a code goes through
 * SendSecureCodeCallback, which calls back into startCountdown; the countdown runs on a one-thread
 * scheduler and posts each tick to the UI thread.
 */
package com.selnotro.atwork.wallet.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.payment.request.VerifyMobileRequest;
import com.selnotro.atwork.api.sdk.wallet.responseJson.VerifyWalletMobileSecureCodeResponseJson;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.editText.InputInfoEditText;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.selnotro.atwork.infrastructure.shared.UserSettings;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.listener.SimpleTextWatcher;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.wallet.activity.WalletBindMobileActivity;
import com.selnotro.atwork.modules.wallet.activity.WalletForcedSetPayPasswordActivity;
import com.selnotro.atwork.modules.wallet.component.PayPsdInputView;
import com.selnotro.atwork.modules.wallet.service.WalletService;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.UiUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BindMobileFragment extends BackHandledFragment {

  private ImageView backButton;
  private TextView titleText;
  private TextView doneText;
  private TextView originalMobileLabel;
  private TextView originalMobileText;
  private InputInfoEditText mobileInput;
  private EditText secureCodeInput;
  private TextView sendCodeButton;
  private View secureCodeBottomLine;

  /**
   * Seconds left before a new code may be requested; set to 60 by startCountdown and changed only
   * inside the tick posted to the UI thread.
   */
  private int countdownSeconds;
  /**
   * Package-private so SendSecureCodeCallback can dismiss it when the send request finishes.
   */
  LoadingDialogController loadingDialog;

  /**
   * Non-null exactly while a countdown runs: isCountingDown reads it, and the last tick or
   * onDestroyView clears it.
   */
  private ScheduledFuture countdownFuture;
  /**
   * One-thread scheduler used only for countdown ticks; shut down in onDestroy, after which a
   * further scheduleAtFixedRate on it would throw RejectedExecutionException.
   */
  private ScheduledExecutorService countdownScheduler = Executors.newScheduledThreadPool(1);

  /**
   * ACTION_NONE or ACTION_BIND from the arguments; stays 0 when there are no arguments at all.
   */
  private int bindType;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_bind_mobile, container, false);
    return view;
  }

  @Override
  protected void findViews(View rootView) {
    backButton = rootView.findViewById(R.id.title_bar_common_back);
    titleText = rootView.findViewById(R.id.title_bar_common_title);
    doneText = rootView.findViewById(R.id.title_bar_common_right_text);
    originalMobileLabel = rootView.findViewById(R.id.tv_mobile_original_label);
    originalMobileText = rootView.findViewById(R.id.tv_mobile_original);
    mobileInput = rootView.findViewById(R.id.et_input_mobile);
    secureCodeInput = rootView.findViewById(R.id.et_input_secure_code);
    sendCodeButton = rootView.findViewById(R.id.tv_send_secure_code);
    secureCodeBottomLine = rootView.findViewById(R.id.v_bottom_line_secure_code);

    loadingDialog = new LoadingDialogController(getActivity());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // initTitleByType reads bindType, so it must run after initData; the listeners read bindType
    // only when clicked, so registering them first is fine.
    registerListener();
    initData();
    initTitleByType();
  }

  @Override
  public void onDestroyView() {
    // Stops pending ticks so none post to the button of a destroyed view; the scheduler itself
    // lives on until onDestroy.
    if (null != countdownFuture) {
      countdownFuture.cancel(true);
      countdownFuture = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    countdownScheduler.shutdownNow();
    super.onDestroy();
  }

  @Override
  public boolean handleBackPressed() {
    // With anything typed, asks for confirmation and finishes only on the positive button;
    // otherwise finishes at once. Returns false in both cases.
    if (hasInput()) {
      AtworkAlertDialog atworkAlertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
      atworkAlertDialog.setContentRes(R.string.ask_sure_to_back);
      atworkAlertDialog.setOnPositiveButtonClickListener(alert -> finish());
      atworkAlertDialog.show();
    } else {
      finish();
    }

    return false;
  }

  /**
   * True when either the mobile field or the secure code field holds non-blank text;
   * whitespace-only input counts as empty.
   */
  private boolean hasInput() {
    if (!StringUtils.isBlank(mobileInput.getText().toString())) {
      return true;
    }

    if (!StringUtils.isBlank(secureCodeInput.getText().toString())) {
      return true;
    }

    return false;
  }

  private void initTitleByType() {
    // ACTION_NONE is a first binding, so the current-number row is hidden. ACTION_BIND shows the
    // mobile from the cached WalletAccount and leaves the text as laid out when no account is
    // cached.
    if (WalletBindMobileActivity.BindMobileActions.ACTION_NONE == bindType) {
      titleText.setText(R.string.bind_mobile);
      originalMobileLabel.setVisibility(View.GONE);
      originalMobileText.setVisibility(View.GONE);

    } else if (WalletBindMobileActivity.BindMobileActions.ACTION_BIND == bindType) {
      titleText.setText(R.string.change_mobile);

      WalletAccount account = UserSettings.getInstance().getWalletAccount(getActivity());
      if (null != account) {
        originalMobileText.setText(account.mobile);
      }

      originalMobileLabel.setVisibility(View.VISIBLE);
      originalMobileText.setVisibility(View.VISIBLE);
    }

    // Done starts disabled at half alpha; updateDoneButton enables it once both fields have text.
    doneText.setText(R.string.done);

    doneText.setTextColor(ContextCompat.getColor(BaseApplicationLike.baseContext, R.color.common_blue_bg));
    doneText.setAlpha(0.5f);
    doneText.setVisibility(View.VISIBLE);
    doneText.setEnabled(false);

    mobileInput.setHint(R.string.please_input_mobile);
    mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
  }

  private boolean isCountingDown() {
    if (null != countdownFuture) {
      return true;
    }

    return false;
  }

  /**
   * Submits the new mobile, the secure code and the pay password from PayPasswordDialog. On
   * success it toasts and closes the screen. On failure the error goes to the WalletSetInfo
   * handler and the user stays on the screen to retry.
   */
  private void changeMobile(String payPassword) {
    loadingDialog.showLoading();

    VerifyMobileRequest request = VerifyMobileRequest.newInstance();

    request.setMobile(mobileInput.getText());
    request.setSecureCode(secureCodeInput.getText().toString());


    WalletService.verifyAndBindMobile(mobileInput.getText(), payPassword, request, new BaseCallBackNetWorkListener() {
      @Override
      public void onSuccess() {
        loadingDialog.dismissLoading();
        toastSuccess(R.string.change_mobile_successfully);
        finish();
      }

      @Override
      public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.WalletSetInfo, errorCode, errorMsg);
        loadingDialog.dismissLoading();
      }
    });
  }

  private void registerListener() {

    backButton.setOnClickListener(v -> handleBackPressed());

    // Mobile changes drive both buttons, because Done needs both fields while sending a code needs
    // only the mobile.
    mobileInput.setInputTextWatcher(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateDoneButton();
        updateSendCodeButton();
      }
    });

    secureCodeInput.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateDoneButton();
      }
    });

    // Highlights the underline of the code field while it has focus.
    secureCodeInput.setOnFocusChangeListener((v, hasFocus) -> UiUtils.updateBottomLine(secureCodeBottomLine, hasFocus));

    sendCodeButton.setOnClickListener(v -> {
      // This guard is needed because updateSendCodeButton re-enables the button whenever the
      // mobile text changes, even in the middle of a countdown.
      if (isCountingDown()) {
        return;
      }

      String mobile = mobileInput.getText();
      // The format is checked before any request; an invalid number only shows a warning.
      if (!ChatUtil.getInstance().isValidMobile(mobile)) {
        toast(R.string.input_mobile_format_warn);
        return;
      }

      loadingDialog.showLoading();
      // SendSecureCodeCallback dismisses this loading dialog on both success and failure; only
      // success starts the countdown.
      WalletService.rollbackRedEnvelope(mobile, new SendSecureCodeCallback(this));
    });

    doneText.setOnClickListener(v -> {
      if (WalletBindMobileActivity.BindMobileActions.ACTION_NONE == bindType) {
        verifyOldMobile();
      } else if (WalletBindMobileActivity.BindMobileActions.ACTION_BIND == bindType) {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
        // Passes empty strings for the two remaining pay arguments.
        payPasswordDialog.setPayArguments(PayPasswordDialog.PayActionType.ACTION_CHANGE_MOBILE, "","");


        // Once the password is fully entered, the dialog closes and changeMobile runs with it; the
        // password is passed on and not kept in a field.
        payPasswordDialog.setPasswordDoneListener(new PayPsdInputView.OnPasswordInputDoneListener() {
          @Override
          public void onDone(String password) {
            payPasswordDialog.dismiss();
            changeMobile(password);
          }
        });

        // Shown through the child fragment manager, so this fragment manages the dialog.
        payPasswordDialog.show(getChildFragmentManager(), "inputPayPassword");
      }
    });
  }

  private void initData() {
    Bundle bundle = getArguments();
    if (null != bundle) {
      // Defaults to ACTION_NONE when the key is missing from the bundle.
      bindType = bundle.getInt(WalletBindMobileActivity.EXTRA_ACTION, WalletBindMobileActivity.BindMobileActions.ACTION_NONE);
    }
  }

  /**
   * Package-private and final so SendSecureCodeCallback can start it after a successful send.
   * Example: the button shows 60s, then 59s one second later. On the 60th tick the counter reaches
   * 0, the button shows the re-send text, is re-enabled, and the future is cancelled and cleared.
   */
  final void startCountdown() {
    countdownSeconds = 60;

    sendCodeButton.setText(countdownSeconds + "s");
    sendCodeButton.setAlpha(0.5f);
    sendCodeButton.setEnabled(false);

    countdownFuture = countdownScheduler.scheduleAtFixedRate(() -> {
      // The scheduler thread must not touch views, so each tick is posted to the button's UI
      // thread, and the counter is changed there too.
      sendCodeButton.post(() -> {
        countdownSeconds--;
        sendCodeButton.setText(countdownSeconds + "s");

        if (0 == countdownSeconds) {
          sendCodeButton.setText(R.string.re_send_secure_code);
          sendCodeButton.setAlpha(1.0f);
          sendCodeButton.setEnabled(true);

          // Cancelling from inside the tick stops further runs; clearing the field makes
          // isCountingDown false, so a new code can be requested.
          countdownFuture.cancel(true);
          countdownFuture = null;
        }
      });
    }, 1000L, 1000L, TimeUnit.MILLISECONDS);
  }

  private void updateSendCodeButton() {
    // Enabled for any non-blank mobile; the format is checked only when the button is clicked.
    if (!StringUtils.isBlank(mobileInput.getText())) {
      sendCodeButton.setAlpha(1.0f);
      sendCodeButton.setEnabled(true);

    } else {
      sendCodeButton.setAlpha(0.5f);
      sendCodeButton.setEnabled(false);
    }
  }

  private void updateDoneButton() {
    // Both fields must be non-blank; no format check happens here, since isValidMobile runs only
    // when a code is sent.
    if (!StringUtils.isBlank(mobileInput.getText()) && !StringUtils.isBlank(secureCodeInput.getText().toString())) {
      doneText.setAlpha(1.0f);
      doneText.setEnabled(true);

    } else {
      doneText.setAlpha(0.5f);
      doneText.setEnabled(false);
    }
  }

  /**
   * First-binding path: checks the code for the mobile. On success it opens
   * WalletForcedSetPayPasswordActivity with the returned captchaKey, then closes this screen.
   */
  private void verifyOldMobile() {
   loadingDialog.showLoading();

    VerifyMobileRequest request = VerifyMobileRequest.newInstance();

    request.setMobile(mobileInput.getText());
    request.setSecureCode(secureCodeInput.getText().toString());


    WalletService.verifyMobileSecureCode(request, new BaseNetWorkListener<VerifyWalletMobileSecureCodeResponseJson>() {
      @Override
      public void onSuccess(VerifyWalletMobileSecureCodeResponseJson verifyWalletMobileSecureCodeResponseJson) {
        // Skips the UI work when the fragment is no longer attached, since getActivity is needed
        // to build the intent.
        if (isAdded()) {
          loadingDialog.dismissLoading();

          String secureCode = verifyWalletMobileSecureCodeResponseJson.result.captchaKey;

          Intent intent = WalletForcedSetPayPasswordActivity.createIntent(getActivity(), WalletForcedSetPayPasswordActivity.ForcedSetPayPasswordActions.ACTION_NONE, secureCode);
          startActivity(intent);
          finish();
        }
      }

      @Override
      public void networkFail(int errorCode, String errorMsg) {
        ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.WalletSetInfo, errorCode, errorMsg);
        loadingDialog.dismissLoading();
      }
    });
  }


}
