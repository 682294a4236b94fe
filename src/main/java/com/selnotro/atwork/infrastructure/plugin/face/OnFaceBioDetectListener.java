/*
 * Reports a face detection outcome, either a FaceBioDetectResult on success or an int code and
 * message on failure.
 */
package com.selnotro.atwork.infrastructure.plugin.face;

import com.selnotro.atwork.infrastructure.plugin.face.bioresult.FaceBioDetectResult;

public interface OnFaceBioDetectListener {
    void onDetectSuccess(FaceBioDetectResult faceBioDetectResult);

    void onDetectFailure(int aliCode, String message);
}
