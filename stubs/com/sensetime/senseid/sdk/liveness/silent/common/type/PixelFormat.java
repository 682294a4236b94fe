// Stand-in for the SenseTime silent liveness SDK, which no registry serves. A liveness
// engine is not rebuilt here: init reports a missing license or model file, and otherwise that the
// engine is not available on this platform; no detection ever passes.
package com.sensetime.senseid.sdk.liveness.silent.common.type;

public enum PixelFormat {
    NV21
}
