// Stand-in (part I) for the old WeChat SDK (com.tencent.mm.sdk), which no registry serves. A
// sign-in and share service is not rebuilt here: WeChat is never reached, so registering fails and
// no request is sent. An answer that comes in as an intent (its command type, error code and text
// in the extras below) is handed to the app's handler; the sender is not checked.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            /** false when the intent carries no answer; else the handler gets it. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (null == intent || !intent.hasExtra(EXTRA_COMMAND_TYPE) || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                final int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return type;
                    }
                };
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
