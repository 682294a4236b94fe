/*
 * Receives the bio-auth outcome, either a FaceBioVerifyResult or an error with both a code and a
 * sub-code.
 */
package com.selnotro.atwork.infrastructure.plugin.face.inter;

import com.selnotro.atwork.infrastructure.plugin.face.bioresult.FaceBioVerifyResult;

public interface IAliyunFaceBioListener {

    void onSuccess(FaceBioVerifyResult result);

    void onError(int code, int subCode, String message);
}
