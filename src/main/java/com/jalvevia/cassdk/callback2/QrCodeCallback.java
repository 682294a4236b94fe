/*
 * Handles the QR-code reply that begins step 2. It records step 2 and the auth mode in AuthHelper
 * and opens the confirmation dialog with the default title. Errors show as a toast unless the code
 * is permanent.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.widget.Toast;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.QrCodeResponse;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final class QrCodeCallback extends InterfaceCallback {

    public final Activity hostActivity;

    public QrCodeCallback(Activity activity, Type type, Activity hostActivity) {
        super(activity, type);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(Call call, Object data) {
        BaseResponse<QrCodeResponse> codeResponse = (BaseResponse<QrCodeResponse>) data;
        QrCodeResponse codeData = codeResponse.getData();

        // Step 2 makes VerifyResultHandler post its result through postQrcodeUpload instead of
        // taking the step-1 paths.
        AuthHelper.authStep = 2;
        AuthHelper.authMode = codeData.getAuthMode();
        AuthHelper.showConfirmDialog(hostActivity, "", codeData.getConfirmMsg());
    }

    @Override
    public void onError(Call call, String code, String err) {
        if (CardUtils.isPermanentErrorCode(code)) {
            return;
        }
        Toast.makeText(hostActivity, err, Toast.LENGTH_SHORT).show();
    }
}
