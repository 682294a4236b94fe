/*
 * Handles the health-info request made while a QR code is being shown, and carries the QR reply it
 * was created with. Success caches the health data on the activity, records the current time for
 * the QR callback's freshness check, and shows the QR code with that data. Error shows the message
 * and still shows the QR code, without health data.
 */
package com.jalvevia.cassdk.cardflow;

import com.jalvevia.cassdk.callback.ShowErrorRunnable;
import android.app.Activity;
import android.util.Log;

import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CreateQrCodeResponse;
import com.jalvevia.cassdk.model.HealthResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public class CardShowHealthCallback extends InterfaceCallback {
    public final CardShowActivity activity5;
    public final CreateQrCodeResponse response;

    public CardShowHealthCallback(CardShowActivity activity, Activity activity1, Type type,
                                  CreateQrCodeResponse response) {
        super(activity1, type);
        this.activity5 = activity;
        this.response = response;
    }

    @Override
    public void onSuccess(Call call, Object object) {
        BaseResponse baseResponse = (BaseResponse) object;
        activity5.healthResponse = (HealthResponse) baseResponse.getData();
        activity5.lastActiveTime = System.currentTimeMillis();
        Log.e("HealthResponse=", "" + activity5.healthResponse.toString());

        activity5.showQrCode(response, activity5.healthResponse);
    }

    @Override
    public void onError(Call call, final String code, String msg) {
        //活体检测认证请求失败，不影响二维码的弹窗
        activity.runOnUiThread(new ShowErrorRunnable(this, msg));
        // This path leaves the cached healthResponse and lastActiveTime as they were.
        activity5.showQrCode(response, null);
    }
}
