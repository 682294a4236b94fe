// Stand-in for the SenseTime silent liveness SDK, which no registry serves. A liveness
// engine is not rebuilt here: init reports a missing license or model file, and otherwise that the
// engine is not available on this platform; no detection ever passes.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

public class SilentLivenessApi {
    private static final String VERSION = "stand-in";

    private static float faceFarRate;
    private static float faceCloseRate;
    private static int passMinFrames;
    private static int passMinDuration;
    private static long detectTimeout;
    private static boolean blurryFilterEnable;
    private static boolean illuminationFilterEnable;

    /** licensePath first, then the model files; the answer goes to listener. */
    public static void init(Context context, String licensePath, String modelPath, OnLivenessListener listener) {
        check(listener, licensePath, modelPath);
    }

    public static void init(Context context, String licensePath, String detectionModelPath, String alignmentModelPath,
                            String qualityModelPath, String livenessModelPath, String antiSpoofingModelPath,
                            OnLivenessListener listener) {
        check(listener, licensePath, detectionModelPath, alignmentModelPath, qualityModelPath, livenessModelPath, antiSpoofingModelPath);
    }

    /**
     * Only checks that each path names an existing file and never reads its contents, so even a
     * real license and model files end in STID_E_LICENSE_PLATFORM_NOT_SUPPORTED, whereas the SDK
     * loads and validates them.
     */
    private static void check(OnLivenessListener listener, String licensePath, String... modelPaths) {
        ResultCode code = ResultCode.STID_E_LICENSE_PLATFORM_NOT_SUPPORTED;
        if (licensePath == null || !new File(licensePath).isFile()) {
            code = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else {
            for (String model : modelPaths) {
                if (model == null || !new File(model).isFile()) {
                    code = ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
                    break;
                }
            }
        }
        // Each SDK version reports an init failure through its own callback.
        listener.onError(code);
        listener.onFailure(code, null, null, null);
    }

    public static void start() {
    }

    public static void cancel() {
    }

    public static void inputData(byte[] data, PixelFormat format, Size previewSize, Rect cropRect, boolean frontCamera, int rotation) {
    }

    public static void setFaceDistanceRate(float far, float close) {
        faceFarRate = far;
        faceCloseRate = close;
    }

    public static void setPassCondition(int minFrames, int minDuration) {
        passMinFrames = minFrames;
        passMinDuration = minDuration;
    }

    public static void setDetectTimeout(long timeout) {
        detectTimeout = timeout;
    }

    public static void setBlurryFilterEnable(boolean enable, float threshold) {
        blurryFilterEnable = enable;
    }

    public static void setIlluminationFilterEnable(boolean enable, float darkThreshold, float brightThreshold) {
        illuminationFilterEnable = enable;
    }

    public static void setEyeOpenThreshold(float threshold) {
    }

    public static String getVersion() {
        return VERSION;
    }

    public static String getSdkVersion() {
        return VERSION;
    }

    public static String getLibraryVersion() {
        return VERSION;
    }

    public static int getPassMinFrames() {
        return passMinFrames;
    }

    public static int getPassMinDuration() {
        return passMinDuration;
    }

    public static long getDetectTimeout() {
        return detectTimeout;
    }

    public static float getFaceFarRate() {
        return faceFarRate;
    }

    public static float getFaceCloseRate() {
        return faceCloseRate;
    }

    public static float getThreshold() {
        return 0f;
    }

    public static boolean getBlurryFilterEnable() {
        return blurryFilterEnable;
    }

    public static boolean getIlluminationFilterEnable() {
        return illuminationFilterEnable;
    }

    public static boolean getOcclusionEnable() {
        return false;
    }

    public static boolean getBrowOcclusionEnable() {
        return false;
    }
}
