// Stand-in for the SenseTime silent liveness SDK, which no registry serves. A liveness
// engine is not rebuilt here: init reports a missing license or model file, and otherwise that the
// engine is not available on this platform; no detection ever passes.
// The callers were written against two versions of the SDK, each with its own set of callbacks, so
// every callback has an empty default and a listener overrides those of its version.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    default void onInitialized() {
    }

    default void onError(ResultCode resultCode) {
    }

    default void onStatusUpdate(int status, com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion faceOcclusion, int faceDistance) {
    }

    default void onDetectOver(ResultCode resultCode, byte[] imageData, List images, Rect faceRect) {
    }

    default void onFaceStatusChanged(int faceLocationStatus, FaceOcclusion faceOcclusion, int faceFarClose, int faceBrightnessStatus) {
    }

    default void onSuccess(byte[] protobufData, List images, List<Rect> faceRects) {
    }

    default void onFailure(ResultCode resultCode, byte[] warnCodes, List images, List<Rect> faceRects) {
    }
}
