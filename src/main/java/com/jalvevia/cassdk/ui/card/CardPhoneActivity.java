/*
 * Binds a phone number to the certificate download flow in two steps. The code button validates
 * the number and asks the server to send a verification code; the submit button sends the number
 * with the entered code for verification. Both requests carry the business serial number that an
 * earlier step stored in the default MMKV instance, plus the app id and name from SdkConfig. When
 * verification returns code 0 with a non-empty ctid, the phone is saved, the activities on
 * activityStack are closed and the static listeners get the result, so callers set certListener or
 * cardListener before this screen opens.
 */
package com.jalvevia.cassdk.ui.card;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.cardflow.PhoneTextWatcher;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CtidResponse;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PhoneRequest;
import com.jalvevia.cassdk.sdk.OnCardListener;
import com.jalvevia.cassdk.sdk.OnCertListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.utils.AntiShakeUtil;
import com.jalvevia.cassdk.widget.TimerButton;
import com.jalvevia.okhttp3.Call;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * 手机号输入页
 */
public class CardPhoneActivity extends BaseFragmentActivity implements View.OnClickListener {

    public TextView submitButton;
    public EditText phoneEdit;
    public EditText codeEdit;
    public String phone;
    public String code;
    public TimerButton codeButton;
    /**
     * Static, so a caller assigns these before starting the activity and they outlive any single
     * instance; either may stay null, in which case that notification is skipped on success.
     */
    public static OnCertListener certListener;
    public static OnCardListener cardListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_card_phone_activity);
        initTitleBar(true, "绑定手机");
        submitButton = findViewById(R.id.btn_submit);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        codeButton = findViewById(R.id.tb_code);

        submitButton.setBackgroundResource(R.drawable.cassdk_bg_btn_mask);
        // Submit starts disabled with the mask background; nothing in this class re-enables it,
        // and the PhoneTextWatcher attached to codeEdit below is handed this activity.
        submitButton.setEnabled(false);
        // Prefills the number from the download parameters when they exist; the user can still
        // edit it before either button reads the field.
        if(SdkConfig.downParams!=null){
            phoneEdit.setText(SdkConfig.downParams.getPhone());
        }
        submitButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        getCurrentFocus();
        codeEdit.addTextChangedListener(new PhoneTextWatcher(this));
    }

    @Keep
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tb_code) {
            phone = phoneEdit.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "请输入手机号码");
                }catch (Exception e){};
                return;
            }
            // Only the trimmed length is checked: 11 characters passes, while 10 or 12 shows the
            // format toast and stops.
            if(phone.length()!=11){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "手机号码格式错误");
                }catch (Exception e){};
                return;
            }
            // The serial number must already be stored under this key by an earlier step of the
            // flow; when it is missing or empty the method returns before the countdown starts.
            String bizSerialNum = MMKV.defaultMMKV().decodeString("cas_sdk_biz_serial_num");
            if(TextUtils.isEmpty(bizSerialNum)){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "业务流水号为空");
                }catch (Exception e){};
                return;
            }
            //开始60秒倒计时
            (codeButton.countdown = codeButton.new CountdownTicker(60000L, 1000L)).start();
            codeButton.setBackgroundDrawable(codeButton.getResources().getDrawable(R.drawable.cassdk_bg_btn_mask));
            PhoneRequest request = new PhoneRequest(bizSerialNum,phone);
            request.setAuthMode("P143");
            request.setCtidAppId(SdkConfig.ctidAppId);
            request.setCtidAppName(SdkConfig.ctidAppName);
            // The anonymous TypeToken subclass keeps the full generic type BaseResponse<Empty>,
            // which Gson needs to parse the body; only onSuccess is overridden here, so any
            // failure handling is left to InterfaceCallback.
            CardUtils.getRestApi().getDownloadCtidPhoneCode(request, new InterfaceCallback(CardPhoneActivity.this, new TypeToken<BaseResponse<Empty>>() {}.getType()) {
                @Override
                public void onSuccess(Call call, Object response) {
                    BaseResponse<Empty> baseResponse = (BaseResponse<Empty>) response;
                    try{
                        CardUtils.showToast(CardPhoneActivity.this, "验证码已发送");
                    }catch (Exception e){};
                }
            });
        }
        else if (view.getId() == R.id.btn_submit) {
            // A click that AntiShakeUtil reports as invalid is dropped before the fields are even
            // read.
            if (AntiShakeUtil.isInvalidClick(view)) {
                return;
            }
            phone = phoneEdit.getText().toString().trim();
            code = codeEdit.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "请输入手机号码");
                }catch (Exception e){};
                return;
            }
            if(phone.length()!=11){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "手机号码格式错误");
                }catch (Exception e){};
                return;
            }
            if(TextUtils.isEmpty(code)){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "请输入验证码");
                }catch (Exception e){};
                return;
            }
            // The code must be at least 4 characters after trimming; no upper bound is checked
            // here.
            if(code.length()<4){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "验证码格式错误");
                }catch (Exception e){};
                return;
            }
            String bizSerialNum = MMKV.defaultMMKV().decodeString("cas_sdk_biz_serial_num");
            if(TextUtils.isEmpty(bizSerialNum)){
                try{
                    CardUtils.showToast(CardPhoneActivity.this, "业务流水号为空");
                }catch (Exception e){};
                return;
            }
            // Same request type as the send step, now with the code as third argument; auth mode,
            // app id and app name are set to the same values as in the send step.
            PhoneRequest request = new PhoneRequest(bizSerialNum,phone,code);
            request.setAuthMode("P143");
            request.setCtidAppId(SdkConfig.ctidAppId);
            request.setCtidAppName(SdkConfig.ctidAppName);
            CardUtils.getRestApi().verifyDownloadCtidPhoneCode(request, new InterfaceCallback(CardPhoneActivity.this, new TypeToken<BaseResponse<CtidResponse>>() {}.getType()) {
                @Override
                public void onSuccess(Call call, Object response) {
                    BaseResponse<CtidResponse> baseResponse = (BaseResponse<CtidResponse>) response;
                    String name = MMKV.defaultMMKV().decodeString("cas_sdk_name");
                    String cartNum = MMKV.defaultMMKV().decodeString("cas_sdk_id_card");
                    String photoBase64 = MMKV.defaultMMKV().decodeString("cas_sdk_photo_base64");
                    CtidResponse data = baseResponse.getData();
                    // The code is turned into text with + "" so a numeric or string code compares
                    // the same way; only "0" counts as success.
                    String code = baseResponse.getCode() + "";
                    if(code.equalsIgnoreCase("0")){
                        // With code 0 but an empty ctid neither branch acts: no toast, no finish
                        // and no listener call, so the user stays on this screen.
                        if(data.getCtid().length()>0){
                            // Stores the field set at submit time, which is the trimmed number
                            // that passed the checks above.
                            MMKV.defaultMMKV().encode("cas_sdk_bind_phone", phone);
                            try{
                                CardUtils.showToast(CardPhoneActivity.this, "网证下载成功，出码中");
                            }catch (Exception e){};

                            // Closes every activity on the stack kept by the base activity, then
                            // nulls the stack so a later pass takes the plain finish() branch;
                            // this activity is finished directly only when the stack is null.
                            List<Activity> activityList = activityStack;
                            if (activityList == null) {
                                finish();
                            } else {
                                for (Activity item : activityList) {
                                    item.finish();
                                }
                                activityStack.clear();
                                activityStack = null;
                            }
                            // The cert listener always gets the full name, ID number and photo,
                            // unlike the card listener below.
                            if (certListener != null) {
                                certListener.getCertFinish( CardPhoneActivity.this, data.getCtid(),data.getBid(), name, cartNum, photoBase64);
                            }
                            if (cardListener != null) {
                                // callbackInfoLevel gates what leaves the SDK: below 1 the name
                                // and ID number become "", below 2 the photo does too. For
                                // example, level 1 passes bid, name and ID number but an empty
                                // photo, and level 2 passes all four.
                                cardListener.downloadSucc(data.getBid(), SdkConfig.callbackInfoLevel < 1 ? "" :name, SdkConfig.callbackInfoLevel < 1 ? "" :cartNum, SdkConfig.callbackInfoLevel < 2 ? "" :photoBase64);
                            }
                        }
                    }else{
                        try{
                            CardUtils.showToast(CardPhoneActivity.this, "网证下载失败，请重新下载");
                        }catch (Exception e){};
                        // Any non-zero code ends only this activity, leaving activityStack
                        // untouched and calling no listener.
                        finish();
                    }
                }
            });
        }
    }
}
