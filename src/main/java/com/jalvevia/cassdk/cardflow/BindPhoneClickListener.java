/*
 * Checks the phone number and verification code typed on the phone-binding screen, then asks the
 * REST API to check the code against the card's bid. The checks run in a fixed order, and the
 * first one that fails shows a toast and stops. Only a success reply, with code "0" and the
 * expected message, hands the new number back to the caller through the activity result and closes
 * the screen.
 */
package com.jalvevia.cassdk.cardflow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.Empty;
import com.jalvevia.cassdk.model.PhoneCodeCheckRequest;
import com.jalvevia.cassdk.ui.card.CardPersonPhoneActivity;
import com.jalvevia.okhttp3.Call;

public
class  BindPhoneClickListener  implements View.OnClickListener {

    public final CardPersonPhoneActivity  activity;

    public
    BindPhoneClickListener ( CardPersonPhoneActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onClick(  View  v ) {
        // Both fields are trimmed, so a number typed with spaces around it, such as " 13800000000
        // ", still passes the 11-character check.
        final String phone = activity.phoneEdit.getText().toString().trim();
        final String code = activity.codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            // Each toast sits in an empty catch, so a failing toast cannot throw out of onClick,
            // and the return after it still runs.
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
        if (TextUtils.isEmpty(code)) {
            try {
                CardUtils.showToast(activity, "请输入验证码");
            } catch (Exception e) {
            }
            return;
        }
        if (code.length() != 6) {
            try {
                CardUtils.showToast(activity, "验证码格式错误");
            } catch (Exception e) {
            }
            return;
        }
        // The null check lets a first binding, which has no earlier number, go through. An
        // identical number is rejected before any network call is made.
        if (activity.originalPhone != null && activity.originalPhone.equals(phone)) {
            try {
                CardUtils.showToast(activity, "与旧手机号码一致");
            } catch (Exception e) {
            }
            return;
        }

        PhoneCodeCheckRequest request =  new  PhoneCodeCheckRequest( activity.cardInfo.getBid(), code, phone );
        CardUtils.getRestApi().checkPhoneCode(request, new InterfaceCallback(activity, new TypeToken<BaseResponse<Empty>>() {
            }.getType()) {
            @Override
            public void onSuccess(Call call, Object result) {
                BaseResponse response = (BaseResponse) result;
                if (response.getCode().equals("0") && response.getMsg().equals("响应成功")) {
                    try {
                        CardUtils.showToast(activity, "绑定成功");
                    } catch (Exception e) {
                    }
                    // The number goes back under the extra "bind_phone" with result code 300.
                    // phone is final so this callback can read it.
                    Intent intent = new Intent();
                    intent.putExtra("bind_phone", phone);
                    activity.setResult(300, intent );
                    activity.finish();
                }
            }
        });
    }

}
