// Stand-in for the QQ open SDK, which no registry serves. A share service is not rebuilt
// here: QQ is never reached, so each share ends in onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notReached(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notReached(listener);
    }

    private void notReached(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not available", "app " + appId));
        }
    }
}
