/*
 * On any broadcast, whatever its action, creates a WeChat SDK handle and registers the app's
 * configured id with it.
 */
package com.selnotro.atwork.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // No app id is given here; registerApp below supplies it.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp(AppConstants.WX_APP_ID);
    }
}
