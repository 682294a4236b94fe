/*
 * Handles the server's validation of a scanned business QR code and opens the confirmation step.
 * On success it sets AuthHelper to step 1 and stores the auth mode. It then picks a dialog title
 * from bizCode, extracts an optional returnUrl from the bizInfo JSON, and calls
 * AuthHelper.showConfirmDialog. On error it clears returnUrl and shows the message unless the code
 * is permanent.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BizQrcodeSubmitResponse;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

import org.json.JSONObject;

public final class BizQrcodeSubmitCallback extends InterfaceCallback {
    public final Activity hostActivity;

    public BizQrcodeSubmitCallback(Activity activity, Type type, Activity hostActivity) {
        super(activity, type);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onError(Call call, String code, String err) {
        // Cleared before anything else, including for permanent codes, so a redirect left over
        // from an earlier flow is never reused.
        AuthHelper.returnUrl = "";

        Log.e("vaildBizData=", code + " " + err);
        if (CardUtils.isPermanentErrorCode(code)) {
            return;
        }
        activity.runOnUiThread(new ShowErrorRunnable(this, err));

        Toast.makeText(hostActivity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, Object data) {
        BaseResponse<BizQrcodeSubmitResponse> response = (BaseResponse<BizQrcodeSubmitResponse>) data;
        BizQrcodeSubmitResponse vaildResponse = response.getData();
        Log.e("vaildBizData=", response.getCode() + " " + vaildResponse.getUserId());

        AuthHelper.authStep = 1;
        AuthHelper.authMode = vaildResponse.getAuthMode();

        // Any bizCode other than login, bind or visit leaves the title empty, and
        // showConfirmDialog then falls back to its default title.
        String bizTyle = "";
        AuthHelper.returnUrl = "";

        if (vaildResponse.getBizCode().equals("login")) {
            bizTyle = "登陆提示";
        }
        if (vaildResponse.getBizCode().equals("bind")) {
            bizTyle = "绑定提示";
        }
        if (vaildResponse.getBizCode().equals("visit")) {
            bizTyle = "访客登记提示";
            // Only the visit case keeps bizInfo in AuthHelper.
            AuthHelper.bizInfo = vaildResponse.getBizInfo();
        }

        // For example, a bizInfo of {"returnUrl":"x"} sets returnUrl to "x". If bizInfo is not
        // valid JSON, the exception is caught, returnUrl stays empty and the dialog is still
        // shown.
        try {
            JSONObject bizInfoJson = new JSONObject(vaildResponse.getBizInfo());
            if (bizInfoJson.has("returnUrl")) {
                AuthHelper.returnUrl = bizInfoJson.getString("returnUrl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AuthHelper.showConfirmDialog(hostActivity, bizTyle, vaildResponse.getConfirmMsg());
    }
}
