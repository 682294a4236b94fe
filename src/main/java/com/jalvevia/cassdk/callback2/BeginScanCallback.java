/*
 * When a begin-scan request succeeds, passes the response payload to MyDataCardDetailActivity
 * through DataHolder under "scan_data" rather than as an intent extra, then starts that activity.
 * Errors are shown as a toast on the host activity.
 */
package com.jalvevia.cassdk.callback2;

import android.app.Activity;
import android.content.Intent;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.BeginScanResponse;
import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;
import com.jalvevia.cassdk.utils.DataHolder;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final class BeginScanCallback extends InterfaceCallback {
    public final Activity hostActivity;

    public BeginScanCallback(Activity activity, Type type, Activity hostActivity) {
        super(activity, type);
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(Call call, Object data) {
        BaseResponse<BeginScanResponse> response = (BaseResponse<BeginScanResponse>) data;
        // start activity
        Intent intent = new Intent(hostActivity, MyDataCardDetailActivity.class);
        // The flag is a String "0", so the receiver has to read it as a string extra.
        intent.putExtra("is_scan", "0");
        // The data is stored before startActivity so it is already in place when the detail
        // activity reads "scan_data".
        DataHolder.setData("scan_data", response.getData());
        hostActivity.startActivity(intent);
    }

    @Override
    public void onError(Call call, String s, String err) {
        CardUtils.showToast(hostActivity, err);
    }
}
