/*
 * Result type passed to OnFaceBioDetectListener.onDetectSuccess, exposing getDetectToken.
 */
package com.selnotro.atwork.infrastructure.plugin.face.bioresult;

public final class FaceBioDetectResult {

    public final String getDetectToken() {
        throw null;
    }
}
