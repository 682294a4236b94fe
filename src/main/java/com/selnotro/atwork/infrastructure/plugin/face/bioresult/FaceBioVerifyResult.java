/*
 * Result type passed to IAliyunFaceBioListener.onSuccess, exposing getVerifyToken.
 */
package com.selnotro.atwork.infrastructure.plugin.face.bioresult;

public final class FaceBioVerifyResult {

    public final String getVerifyToken() {
        throw null;
    }
}
