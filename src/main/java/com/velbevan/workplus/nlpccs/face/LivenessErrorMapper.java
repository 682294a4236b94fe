package com.velbevan.workplus.nlpccs.face;

import android.app.Activity;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

/** The activity result a liveness outcome gives: OK, or one user code for each failure. */
public final class LivenessErrorMapper {
    private LivenessErrorMapper() {
    }

    public static int map(ResultCode code) {
        if (code == ResultCode.OK) {
            return Activity.RESULT_OK;
        }
        return Activity.RESULT_FIRST_USER + code.ordinal();
    }
}
