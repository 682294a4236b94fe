package com.selnotro.atwork.infrastructure.manager.face.aliyun;

import android.content.Context;

/**
 * The cloud face-verification service. Its outside SDK isn't part of this build: init keeps the
 * application context that verification uses.
 */
public class AliyunFaceBioManager {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
