// Stand-in for the SenseTime silent liveness SDK, which no registry serves. A liveness
// engine is not rebuilt here: init reports a missing license or model file, and otherwise that the
// engine is not available on this platform; no detection ever passes.
package com.sensetime.senseid.sdk.liveness.silent;

/** Occlusion state of each face part; 2 means covered. */
public class FaceOcclusion {
    private final int browOcclusionState;
    private final int eyeOcclusionState;
    private final int noseOcclusionState;
    private final int mouthOcclusionState;

    public FaceOcclusion(int browOcclusionState, int eyeOcclusionState, int noseOcclusionState, int mouthOcclusionState) {
        this.browOcclusionState = browOcclusionState;
        this.eyeOcclusionState = eyeOcclusionState;
        this.noseOcclusionState = noseOcclusionState;
        this.mouthOcclusionState = mouthOcclusionState;
    }

    public int getBrowOcclusionState() {
        return browOcclusionState;
    }

    public int getEyeOcclusionState() {
        return eyeOcclusionState;
    }

    public int getNoseOcclusionState() {
        return noseOcclusionState;
    }

    public int getMouthOcclusionState() {
        return mouthOcclusionState;
    }
}
