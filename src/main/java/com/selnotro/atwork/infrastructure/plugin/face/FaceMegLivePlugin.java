/*
 * Holds a face-verification plug-in interface and the listener it reports to. IFaceMegLive has
 * init, then getBizToken and preDetect, each taking a FaceMegLiveListener. The listener's
 * callbacks mark the stages: a token failure or the user's status, then pre-detect, detect and
 * verify, each of which starts, finishes or fails with an error code and text. onUserStatusResult
 * hands over a FaceBizInfo, the type preDetect takes.
 */
package com.selnotro.atwork.infrastructure.plugin.face;

import android.app.Activity;
import android.content.Context;
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo;
import com.selnotro.atwork.infrastructure.model.face.FaceBizVerifiedInfo;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface FaceMegLivePlugin {

    interface FaceMegLiveListener {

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
         * The only finish callback that carries a result, the verified info.
         */
        void onVerifyFinish(Activity activity, FaceBizVerifiedInfo verifyResult);
    }

    interface IFaceMegLive extends WorkplusPlugin {

        void init(Context context);

        void getBizToken(Activity activity, FaceMegLiveListener listener);


        void preDetect(Activity activity, FaceBizInfo faceBizInfo, FaceMegLiveListener listener);
    }
}
