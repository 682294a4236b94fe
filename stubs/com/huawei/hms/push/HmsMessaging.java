// Stand-in for Huawei's HMS push SDK, which no registry serves. A push service
// is not rebuilt here: registering does nothing and no message ever arrives.
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private boolean autoInitEnabled;

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
