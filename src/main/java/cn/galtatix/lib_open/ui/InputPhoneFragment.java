/*
 * Collects a phone number and an SMS code, asks for the code to be sent and then for it to be
 * checked, with each click, countdown tick and result passed as a message through one
 * SmsCodeHandler. The session's PhoneInputCallback does the outside work: submit() gives it the
 * number and the handler, and showLoading() gives it the typed code. The handler keeps the shared
 * state: the number a code was requested for, the countdown, and whether the startup message has
 * run. On success it forwards that number to the session handler and finishes the activity. Text
 * watchers keep both buttons' selected state, which works as their enabled flag.
 */
package cn.galtatix.lib_open.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import cn.galtatix.common.lib.util.KeyboardUtils;
import cn.galtatix.common.lib.util.LayoutViewFinder;
import cn.galtatix.common.lib.util.Logger;
import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.base.BaseFragment;
import cn.galtatix.lib_open.ui.callback.PhoneInputCallback;
import cn.galtatix.lib_open.ui.session.AppSession;
import cn.galtatix.lib_open.ui.widget.TipPopup;

import java.lang.ref.WeakReference;

public class InputPhoneFragment extends BaseFragment {

    private EditText phoneInput;


    private EditText smsInput;
    private ContentLoadingProgressBar loadingBar;
    private TextView submitButton;
    private TextView sendCodeButton;


    /**
     * Created in onViewCreated, so it exists only once the view does; the listeners below post to
     * it rather than acting directly.
     */
    private SmsCodeHandler handler;
    private TipPopup tipPopup;
    private PhoneInputCallback phoneCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutViewFinder finder = new LayoutViewFinder(inflater.getContext(), R.layout.ctid_open_fragment_input_phone_number);
        phoneInput = finder.findView(R.id.tel);
        submitButton = finder.findView(R.id.i_know);
        sendCodeButton = finder.findView(R.id.getSmsCode);
        smsInput = finder.findView(R.id.smsCode);
        loadingBar = finder.findView(R.id.loadingKit);

        return finder.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppSession.onPageDestroyed(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneCallback = AppSession.getInstance().phoneCallback;

        handler = new SmsCodeHandler(this);

        // The popup is centred and lifted 70 dp, converted to pixels for this screen density.
        tipPopup = new TipPopup.TipPopupBuilder().defaultStyle().centered().offsetY(-ViewUtils.dpToPx(getContext(), 70.0F)).offsetX(0).build(getContext());

        submitButton.setSelected(false);
        // The submit button and the Done key both post message 1, so all submit checks live in the
        // handler.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(1).sendToTarget();
            }
        });

        bindEnterKey(smsInput);

        phoneInput.addTextChangedListener(new SimpleTextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
                // While a -2 countdown tick is queued, typing must not re-enable the send button.
                // For example, finishing an 11-digit number mid-countdown leaves it unselected.
                if (!handler.hasMessages(-2)) {
                    sendCodeButton.setSelected(s.toString().length() == 11);
                }
                // The submit button is selected only when the code field is non-empty and the
                // number is exactly 11 characters. The SMS watcher repeats this rule because
                // either field can change.
                submitButton.setSelected(smsInput.getText().toString().length() > 0 && s.toString().length() == 11);
            }
        });

        smsInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setSelected(s.toString().length() > 0 && phoneInput.getText().toString().length() == 11);
            }
        });

        // After 300 ms, message 0 sets getSmsCode and opens the keyboard on whichever field still
        // needs input.
        handler.sendEmptyMessageDelayed(0, 300);


        //第一次打开获取短信验证码按钮不可点击，等到手机号有十一位了才可点
        sendCodeButton.setSelected(false);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays clickable, so the selected flag is what blocks a second request
                // during the countdown.
                if (v.isSelected()) {
                    handler.obtainMessage(-1).sendToTarget();
                }
            }
        });

        // Set after the watchers are attached, so a prefilled 11-digit number also selects the
        // send button.
        if (phoneCallback != null && !TextUtils.isEmpty(phoneCallback.getPhoneNumber())) {
            phoneInput.setText(phoneCallback.getPhoneNumber());
        }

    }

    private void bindEnterKey(final EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    handler.obtainMessage(1).sendToTarget();
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Stores the number in the handler so message 1 can later compare it with the field. The
     * handler itself goes to the callback so it can post the -3, -4 and -5 results back.
     */
    private void submit() {
        handler.phoneNumber = phoneInput.getText().toString();
        if (phoneCallback != null) {
            phoneCallback.requestSmsCode(handler.phoneNumber, handler);
        }
    }

    private void showLoading(String smsCode) {
        // A visible loading bar means a verification is already running, so repeated submits do
        // nothing. Case -4 hides the bar again and allows a retry.
        if (loadingBar.getVisibility() == View.VISIBLE) {
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        if (phoneCallback != null){
            phoneCallback.verifySmsCode(smsCode);
        }
    }

    /**
     * Holds the fragment weakly, and clears its whole queue once the fragment or its activity is
     * gone or finishing, so no delayed tick touches dead views.
     */
    private static class SmsCodeHandler extends Handler {

        private WeakReference<InputPhoneFragment> fragmentRef;

        SmsCodeHandler(InputPhoneFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * Seconds left before the send button is re-enabled. The value 60 is restored each time a
         * countdown ends.
         */
        int countDown = 60;
        /**
         * Number that the last code request was made for; case -3 sets it to null when that
         * request fails.
         */
        String phoneNumber;
        boolean getSmsCode = false;


        @Override
        public void handleMessage(Message msg) {
            InputPhoneFragment fragment = fragmentRef.get();
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case 0:
                    getSmsCode = true;
                    // If the number is not yet 11 characters the phone field gets focus; otherwise
                    // the code field gets it, but only if it is empty.
                    if (fragment.phoneInput.getText().length() != 11)
                        KeyboardUtils.showKeyboard(fragment.phoneInput);
                    else if (fragment.smsInput.getText().length() == 0)
                        KeyboardUtils.showKeyboard(fragment.smsInput);
                    break;
                case -1: // 验证获取短信验证码按钮点击时间（是否可点击）
                    // Shows the full countdown (60), starts the request, then schedules the first
                    // tick for one second later.
                    fragment.sendCodeButton.setSelected(false);
                    fragment.sendCodeButton.setText(String.format(fragment.getString(R.string.module_identify_get_smscode_after), "" + countDown));
                    fragment.submit();
                    sendEmptyMessageDelayed(-2, 1000);
                    break;
                case -2: // "重新获取短信验证码" 按钮 倒计时
                    // Each tick subtracts one and reschedules. Starting at 60, the label reads 59
                    // after one second and 1 after 59 seconds. At the 60th tick the count hits 0,
                    // so it resets to 60 and the button is selected again.
                    countDown -= 1;
                    if (countDown < 1) {
                        countDown = 60;
                        fragment.sendCodeButton.setSelected(true);
                        fragment.sendCodeButton.setText(R.string.module_identify_get_smscode);
                    } else {
                        fragment.sendCodeButton.setText(String.format(fragment.getString(R.string.module_identify_get_smscode_after), "" + countDown));
                        sendEmptyMessageDelayed(-2, 1000);
                        fragment.sendCodeButton.setSelected(false);
                    }
                    break;
                case -3:// 获取短信验证码接口异常 or 回调没有回执
                    phoneNumber = null;
                    // Setting countDown to 0 and posting one tick at once ends the countdown right
                    // away: 0 minus 1 is below 1, so the button comes back immediately.
                    countDown = 0;
                    fragment.tipPopup.show("" + msg.obj);
                    removeMessages(-2);
                    obtainMessage(-2).sendToTarget();
                    break;
                case -4: // 开放平台接口短信认证异常结果返回
                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.tipPopup.show("" + msg.obj);
                    break;
                case -5:// 开放平台接口短信认证成功结果返回
                    Logger.debug("ctcdev", "phoneNbr: " + phoneNumber);
                    // The verified number goes to the session handler as message 10003 before the
                    // activity closes.
                    Handler handler = AppSession.getInstance().handler;
                    if (handler != null) {
                        handler.obtainMessage(10003, phoneNumber).sendToTarget();
                    }
                    fragment.getActivity().finish();
                    break;
                case 1: // 带短信认证 点击进入页面，完成按钮点击事件
                    // Checks run in order: number present, a code requested, the field still holds
                    // that same number, code present, then the button's selected state. The first
                    // failure shows a tip and stops.
                    String phone = fragment.phoneInput.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        fragment.tipPopup.show("请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(phoneNumber)) {
                        fragment.tipPopup.show("请获取短信验证码");
                        return;
                    }
                    if (!phoneNumber.equals(phone)) {
                        fragment.tipPopup.show("请输入收到短信码的手机号");
                        return;
                    }
                    Editable smsInput = fragment.smsInput.getText();

                    if (TextUtils.isEmpty(smsInput)) {
                        fragment.tipPopup.show("请输入正确的短信码");
                        return;
                    }


                    if (!fragment.submitButton.isSelected()) {
                        return;
                    }
                    KeyboardUtils.hideKeyboard(fragment.phoneInput);
                    KeyboardUtils.hideKeyboard(fragment.smsInput);

                    // getSmsCode is false only before the startup message 0 has run; in that case
                    // message 2 ends the page.
                    if (getSmsCode) {
                        fragment.showLoading("" + smsInput);
                    } else {
                        obtainMessage(2).sendToTarget();
                    }

                    break;
                case 2:
                    fragment.tipPopup.show("没有手机的相关权限");
                    fragment.getActivity().finish();
                    break;

            }
        }
    }

    /**
     * Leaves only afterTextChanged to implement; the other two callbacks do nothing.
     */
    private static abstract class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
