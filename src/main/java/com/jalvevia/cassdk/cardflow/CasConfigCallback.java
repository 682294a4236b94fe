/*
 * Handles the client-configuration reply. It copies the server's feature switches into static
 * SdkConfig fields, then opens CardShowActivity from the host activity and passes the whole
 * response along. The activity given to the superclass is kept separate from the host activity.
 * The host activity is used both to launch the card screen and to show errors.
 */
package com.jalvevia.cassdk.cardflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.CasConfigResponse;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.okhttp3.Call;

import java.lang.reflect.Type;

public final
class  CasConfigCallback extends InterfaceCallback {

    public final Activity hostActivity;

    public
    CasConfigCallback ( Activity activity, Type type, Activity hostActivity ) {
        super( activity, type );
        this.hostActivity = hostActivity;
    }

    @Override
    public
    void onSuccess( Call call, Object object ) {
        BaseResponse response = (BaseResponse) object;
        CasConfigResponse casConfigResponse = (CasConfigResponse) response.getData();
        // The five switches are written before startActivity, so they are already set on SdkConfig
        // when the card screen is launched.
        SdkConfig.qrCodeStatusPollingOn = casConfigResponse.getConfig().getQrCodeStatusPollingOn();
        SdkConfig.healthStatusOn = casConfigResponse.getConfig().getHealthStatusOn();
        SdkConfig.qrCodeScanForWorkOn = casConfigResponse.getConfig().getQrCodeScanForWorkOn();
        SdkConfig.qrCodeScanForOrgCodeOn = casConfigResponse.getConfig().getQrCodeScanForOrgCodeOn();
        SdkConfig.qrCodeScanForPCLoginOn = casConfigResponse.getConfig().getQrCodeScanForPCLoginOn();
        
        Intent intent = new Intent( hostActivity, CardShowActivity.class);
        Bundle bundle = new Bundle();
        // The full response travels as a Serializable extra under "CAS_CONFIG".
        bundle.putSerializable("CAS_CONFIG", casConfigResponse);
        intent.putExtras(bundle);
        hostActivity.startActivity(intent);
    }

    @Override
    public
    void onError( Call call, String code, String message ) {
        // On failure the server's message is shown as a short toast and no screen is opened.
        Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
    }

}
