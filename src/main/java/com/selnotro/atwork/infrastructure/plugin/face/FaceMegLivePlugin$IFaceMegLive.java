package com.selnotro.atwork.infrastructure.plugin.face;

import android.app.Activity;
import android.content.Context;

import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface FaceMegLivePlugin$IFaceMegLive extends WorkplusPlugin {

    void init(Context context);

    void getBizToken(Activity activity, FaceMegLivePlugin$FaceMegLiveListener listener);


    /**
     * preDetect takes a FaceBizInfo, the same type the listener receives in onUserStatusResult.
     */
    void preDetect(Activity activity, FaceBizInfo faceBizInfo, FaceMegLivePlugin$FaceMegLiveListener listener);
}
