/*
 * Reads the stored font size step and turns it into a percentage scale. It uses the app text size
 * step when the sync-with-web-view setting is on, and the separate web view step otherwise.
 */
package com.selnotro.atwork.biz.setting.util;

import android.content.Context;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;

public final class FontSizeHelper {

    /**
     * 获取字体大小的档位
     */
    public static final int getFontSizeIndex() {
        Context context = BaseApplicationLike.baseContext;

        if (AppSettings2.getInstance().isFontSizeSyncWebview(context)) {
            return AppSettings2.getInstance().getTextSizeIndex(context);
        }
        return AppSettings2.getInstance().getWebviewTextSizeIndex(context);
    }

    public static final int getFontScalePercent() {
        // Each step away from index 1 adds or removes 10 percent: index 0 gives 90, index 1 gives
        // 100 and index 3 gives 120.
        int scale =  (int) (100 + (getFontSizeIndex() - 1) * 0.1 * 100.0);
        return scale;
    }

}
