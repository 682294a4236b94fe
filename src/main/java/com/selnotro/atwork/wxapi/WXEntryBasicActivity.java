/*
 * Activity that receives callbacks from the WeChat SDK. onCreate builds an IWXAPI with the app id
 * held by WxPlugin, using AppConstants.WX_APP_ID when that is blank, and hands it the launching
 * intent. onNewIntent does the same for later intents. A response is sent as a WxRespResult to the
 * Cordova callback stored in WxPlugin, after which the activity finishes, and onDestroy calls
 * WxPlugin.Companion.clear().
 */
package com.selnotro.atwork.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selnotro.atwork.cordova.plugin.WxPlugin;
import com.selnotro.atwork.cordova.plugin.model.WxRespResult;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.utils.CordovaResultHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.cordova.CallbackContext;

public class WXEntryBasicActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private void handleWxIntent(Intent intent) {
        // If the SDK rejects the intent or throws, the activity finishes at once instead of
        // staying open with nothing to show.
        boolean isHandledSucess = false;
        try {
            isHandledSucess = this.wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isHandledSucess) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.wxApi = WXAPIFactory.createWXAPI(this, StringUtils.isBlank(WxPlugin.Companion.getData()) ? AppConstants.WX_APP_ID : WxPlugin.Companion.getData(), true);
        handleWxIntent(getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WxPlugin.Companion.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the latest intent.
        setIntent(intent);

        handleWxIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.log("baseResp = " + baseResp.getType());

        CallbackContext callbackContext = WxPlugin.Companion.getCallbackContext();
        if (null != callbackContext) {

            CordovaResultHelper.sendResult(new WxRespResult(baseResp.errCode, baseResp.errStr),callbackContext);

        }
        // Finishes whether or not a callback was registered.
        finish();
    }
}
