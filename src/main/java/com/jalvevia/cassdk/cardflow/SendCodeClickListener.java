/*
 * Sends a verification code to the phone number typed on the phone-binding screen. It runs the
 * same empty, 11-character and same-as-old-number checks as the bind action, and each failure
 * shows a toast and returns. It then starts the resend countdown and asks the REST API to send the
 * code.
 */
package com.jalvevia.cassdk.cardflow;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PhoneCodeRequest;
import com.jalvevia.cassdk.ui.card.CardPersonPhoneActivity;
import com.jalvevia.okhttp3.Call;

public
class  SendCodeClickListener  implements View.OnClickListener {

    public final CardPersonPhoneActivity  activity;

    public
    SendCodeClickListener ( CardPersonPhoneActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onClick( View v ) {
        final String phone = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            try {
                CardUtils.showToast(activity, "请输入手机号码");
            } catch (Exception e) {
            }
            return;
        }
        if (phone.length() != 11) {
            try {
                CardUtils.showToast(activity, "手机号码格式错误");
            } catch (Exception e) {
            }
            return;
        }
        // A null old number skips this check.
        if (activity.originalPhone != null && activity.originalPhone.equals(phone)) {
            try {
                CardUtils.showToast(activity, "与旧手机号码一致");
            } catch (Exception e) {
            }
            return;
        }
        // The 60000 ms countdown, ticking every 1000 ms, starts before the request, so it runs
        // whatever the network outcome.
        activity.countDownTimer = activity.new CodeCountDownTimer(60000, 1000);
        activity.countDownTimer.start();

        PhoneCodeRequest request =  new  PhoneCodeRequest( phone );
        CardUtils.getRestApi().sendCheckCode(request, new InterfaceCallback(activity, new TypeToken<BaseResponse<Empty>>() {
            }.getType()) {
            @Override
            public void onSuccess(Call call, Object result) {
                BaseResponse response = (BaseResponse) result;
                // Only a reply with code "0" and the expected message shows the sent toast. Any
                // other reply is silent here.
                if (response.getCode().equals("0") && response.getMsg().equals("响应成功")) {
                    try {
                        CardUtils.showToast(activity, "验证码已发送");
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

}
