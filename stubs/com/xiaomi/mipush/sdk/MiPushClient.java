// Stand-in for Xiaomi's push SDK, which no registry serves. A push service
// is not rebuilt here: registering does nothing and no message ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
