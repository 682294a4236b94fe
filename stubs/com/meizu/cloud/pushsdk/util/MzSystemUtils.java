// Stand-in for Meizu's push SDK, which no registry serves: the brand check, read from the
// device's build properties.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
