// Stand-in for Meizu's push SDK, which no registry serves. A push service
// is not rebuilt here: registering does nothing and no message ever arrives.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }
}
