package com.selnotro.atwork;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * The Application class that the manifest names.
 */
public class AtworkApplicationLike extends BaseApplicationLike {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static String getResourceString(int resId, Object... formatArgs) {
        return baseContext.getResources().getString(resId, formatArgs);
    }
}
