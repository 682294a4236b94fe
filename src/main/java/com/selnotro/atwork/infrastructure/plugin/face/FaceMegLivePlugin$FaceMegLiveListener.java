package com.selnotro.atwork.infrastructure.plugin.face;

import android.app.Activity;

import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo;
import com.selnotro.atwork.infrastructure.model.face.FaceBizVerifiedInfo;

/**
 * Hooks cover the token, pre-detect, detect and verify stages; every hook gets the Activity so the
 * listener can drive its UI.
 */
public interface FaceMegLivePlugin$FaceMegLiveListener {

    void onBizTokenFail(Activity activity, int errorCode, String errorInfo);

    void onUserStatusResult(Activity activity, FaceBizInfo faceBizInfo);

    void onPreDetectFail(Activity activity, int errorCode, String errorInfo);

    void onDetectFail(Activity activity, int errorCode, String errorInfo);

    void onVerifyFail(Activity detectResult, int errorCode, String errorInfo);

    void onPreDetectStart(Activity activity);

    void onPreDetectFinish(Activity activity);

    void onDetectStart(Activity activity);

    void onDetectFinish(Activity activity);

    void onVerifyStart(Activity activity);

    /**
     * Only the verify stage finishes with a result object; the other finish hooks carry just the
     * Activity.
     */
    void onVerifyFinish(Activity activity, FaceBizVerifiedInfo verifyResult);
}
