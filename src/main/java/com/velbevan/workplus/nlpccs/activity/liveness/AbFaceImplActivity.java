/*
 * Runs silent liveness detection on camera preview frames. onResume initializes SilentLivenessApi
 * once, using the license and model under modelDir, and sets detectState to 1. onPreviewFrame
 * passes NV21 frames to the API only while detectState is 1. The listener turns status events into
 * hint text. When detection ends it saves the first image to photoPath and then either calls
 * onLivenessSuccess or finishes with a mapped error code. Subclasses supply onLivenessStart and
 * onLivenessSuccess and can stop frame handling by changing detectState.
 */
package com.velbevan.workplus.nlpccs.activity.liveness;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import com.velbevan.workplus.nlpccs.R;
import com.velbevan.workplus.nlpccs.face.FaceCropper;
import com.velbevan.workplus.nlpccs.face.LivenessErrorMapper;
import com.velbevan.workplus.nlpccs.util.DebugLogger;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.util.List;

public abstract class AbFaceImplActivity extends AbFaceActivity {

    private OnLivenessListener livenessListener = new OnLivenessListener() {

        // Time of the last hint update, used to limit hint changes to at most one every 300 ms.
        private long lastStatusTime;

        @Override
        public void onDetectOver(ResultCode resultCode, byte[] imageArgb, List jpegPaths, Rect faceRect) {
            // Despite its name, jpegPaths holds JPEG bytes. Only the first entry is decoded and
            // saved, and this happens before the result code is checked, so failures save a photo
            // too.
            if (jpegPaths != null && !jpegPaths.isEmpty()) {
                Bitmap bmp = BitmapFactory.decodeByteArray((byte[]) jpegPaths.get(0), 0,
                        ((byte[]) jpegPaths.get(0)).length);
                ImageUtil.saveBitmapToFile(bmp, photoPath);
            }
            switch (resultCode) {
                case OK:
                    setResult(Activity.RESULT_OK);
                    // This RESULT_OK carries no data; onLivenessSuccess may set its own result
                    // before finishing.
                    if (jpegPaths != null && !jpegPaths.isEmpty() && faceRect != null) {
                        FaceCropper.crop((byte[]) jpegPaths.get(0), faceRect);
                    }
                    onLivenessSuccess();
                    break;

                default:
                    // On failure the mapped code is set as the result and the screen closes.
                    setResult(LivenessErrorMapper.map(resultCode));
                    finish();
            }
        }

        @Override
        public void onInitialized() {
        }

        @Override
        public void onError(ResultCode error) {
            // An error reported through this callback ends the screen the same way as a failed
            // onDetectOver.
            DebugLogger.log("this is onError!!!" + LivenessErrorMapper.map(error));
            setResult(LivenessErrorMapper.map(error));
            finish();
        }

        @Override
        public void onStatusUpdate(int eventId, FaceOcclusion faceOcclusion, int faceDistance) {
            // The early returns leave lastStatusTime unchanged, so the 300 ms window counts only
            // from the last hint actually shown.
            if (SystemClock.elapsedRealtime() - lastStatusTime < 300) {
                return;
            }
            if (detectState != 1) {
                return;
            }
            // The checks run in a fixed order: eventId 1, then a too-close distance, then eventId
            // 2, then 3, then a too-far distance. For example, eventId 2 with faceDistance -1
            // shows the too-close hint.
            if (eventId == 1) {
                hintText.setText(R.string.common_tracking_missed);
            } else if (faceDistance == -1) {
                hintText.setText(R.string.common_face_too_close);  // 人脸过近
            } else if (eventId == 2) {
                hintText.setText(R.string.common_tracking_out_of_bound);
            } else if (eventId == 3) {
                // list every covered face part, separated by "、"
                StringBuilder occlusionHint = new StringBuilder();
                boolean hasOcclusion = false;
                // State 2 counts as covered. Covered brow and mouth give the two strings joined as
                // "brow、mouth". With no part at state 2, the hint gets an empty list.
                if (faceOcclusion.getBrowOcclusionState() == 2) {
                    occlusionHint.append(getString(R.string.common_tracking_covered_brow));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getEyeOcclusionState() == 2) {
                    occlusionHint.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_eye));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getNoseOcclusionState() == 2) {
                    occlusionHint.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_nose));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getMouthOcclusionState() == 2) {
                    occlusionHint.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_mouth));
                }
                hintText.setText(getString(R.string.common_tracking_covered, occlusionHint.toString()));
            } else if (faceDistance == 1) {
                hintText.setText(R.string.common_face_too_far);
            } else {
                hintText.setText(R.string.common_detecting);
            }
            lastStatusTime = SystemClock.elapsedRealtime();
        }
    };

    public abstract void onLivenessSuccess();
    public abstract void onLivenessStart();

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        if (detectState != 1) {
            return;
        }
        DebugLogger.log("活体采集中...");

        // When the preview view has a parent, the parent's size replaces the view's own size as
        // the detection bounds, which are then mapped into frame coordinates.
        int frameWidth = previewView.getWidth();
        int frameHeight = previewView.getHeight();
        ViewParent parent = previewView.getParent();
        if (parent != null) {
            View div = (View) parent;
            frameWidth = div.getWidth();
            frameHeight = div.getHeight();
        }
        Rect boundsRect = new Rect(0, 0, frameWidth, frameHeight);
        SilentLivenessApi.inputData(data, PixelFormat.NV21, cameraHelper.getPreviewSize(),
                previewView.convertToFrameRect(boundsRect), true, cameraHelper.getDisplayOrientation());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // livenessInitialized stops init from running on every resume; it must be cleared after
        // SilentLivenessApi.cancel so that the next resume initializes again.
        if (!livenessInitialized) {
            SilentLivenessApi.init(this, modelDir + "SenseID_Liveness_Silent.lic",
                    modelDir + "SenseID_Silent_Liveness.model", livenessListener);
            SilentLivenessApi.setFaceDistanceRate(0.1f, 0.8f);
            SilentLivenessApi.setDetectTimeout(0L);
            livenessInitialized = true;
            DebugLogger.log("活体初始化");
            detectState = 1;
            onLivenessStart();
        }
    }

}
