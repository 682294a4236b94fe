/*
 * Handles the server reply to an upload from AuthHelper.uploadAuthResult. Errors whose code
 * CardUtils marks as permanent are dropped silently, other errors appear as a short toast, and a
 * successful reply triggers nothing more.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.widget.Toast;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final class AuthResultCallback extends InterfaceCallback {
    public final Activity hostActivity;

    public AuthResultCallback(Activity activity, Type type, Activity hostActivity) {
        super(activity, type);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onError(Call call, String code, String err) {
        if (CardUtils.isPermanentErrorCode(code)) {
            return;
        }
        Toast.makeText(hostActivity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Call call, Object data) {
        // This unchecked cast depends on a StringResponseType token having been passed at
        // construction.
        BaseResponse<String> response = (BaseResponse<String>) data;

        if (String.valueOf(response.getCode()).equals("0")) {
            // nothing further to do after the upload
            return;
        }
    }
}
