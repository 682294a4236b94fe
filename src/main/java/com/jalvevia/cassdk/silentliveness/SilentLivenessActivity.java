package com.jalvevia.cassdk.silentliveness;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevia.cassdk.silentliveness.ui.camera.SenseCameraPreview;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.utils.ImageHolder;
import com.sensetime.senseid.sdk.liveness.silent.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import cassdk.core.ui.base.BaseCameraActivity;
import cassdk.core.ui.base.ErrorMessageRunnable;
import cassdk.core.ui.base.camera.source.PreviewParams;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 无感注意力-活体检测Activity
 */
public class SilentLivenessActivity extends BaseCameraActivity {

    public boolean sdkStarted = false;

    /**
     * Clearing sdkStarted here makes the next onResume call startSdk again, so the SDK is
     * re-initialized after every pause. The scan view's animation is cleared so it does not keep
     * running while the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        sdkStarted = false;
        scanView.clearAnimation();
    }

    /**
     * Frames are dropped until the listener's onInitialized sets sdkReady, and again after
     * onSuccess or onFailure clears it. Otherwise the mask bounds are mapped from view coordinates
     * into preview-frame coordinates, rotated by the camera rotation, mirrored when
     * previewParams.facing is 1, and the resulting crop is sent to the SDK with the frame.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (!sdkReady) {
            return;
        }
        // The frame size handed to the SDK comes from CameraConfig.previewView. The crop geometry
        // below instead uses cameraPreview.previewParams.previewView.
        int width = CameraConfig.previewView.getWidth();
        int height = CameraConfig.previewView.getHeight();
        PixelFormat format = PixelFormat.NV21;
        Size size = new Size(width, height);
        SenseCameraPreview cameraPreview = this.cameraPreview;
        Rect maskBounds = maskView.getMaskBounds();
        int viewWidth = cameraPreview.getWidth();
        int viewHeight = cameraPreview.getHeight();
        PreviewParams params = cameraPreview.previewParams;
        // previewParams.rotation counts quarter turns, so 1 becomes 90 degrees and 3 becomes 270.
        int rotation = params.rotation * 90;
        int previewWidth = params.previewView.getWidth();
        int previewHeight = cameraPreview.previewParams.previewView.getHeight();
        // 将遮罩区域从视图坐标缩放到预览坐标
        float widthScale;
        float heightSource;
        // At 90 or 270 degrees the frame is sideways relative to the view, so the preview height
        // is paired with the view width and the preview width with the view height.
        if (rotation != 90 && rotation != 270) {
            widthScale = (float) previewWidth / viewWidth;
            heightSource = previewHeight;
        } else {
            widthScale = (float) previewHeight / viewWidth;
            heightSource = previewWidth;
        }
        // The smaller of the two ratios is used. For example, a 640x480 preview at 90 degrees in a
        // 1080x1920 view gives widthScale 480/1080 = 0.444 and height ratio 640/1920 = 0.333, so
        // scale is 0.333.
        float scale = heightSource / viewHeight;
        if (widthScale < scale) {
            scale = widthScale;
        }
        // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest pixel.
        // With scale 0.333, mask left 300 and right 780 become 100 and 260. The result overwrites
        // cameraPreview.cropRect on every frame.
        cameraPreview.cropRect = new Rect((int) (maskBounds.left * scale + 0.5F), (int) (maskBounds.top * scale + 0.5F),
                (int) (maskBounds.right * scale + 0.5F), (int) (maskBounds.bottom * scale + 0.5F));
        // 按相机旋转角度转换裁剪区域
        Rect rect = new Rect(cameraPreview.cropRect);
        // The crop is rotated into the raw frame's orientation. Rotation 0, and any value other
        // than 90, 180 or 270, leaves the unrotated copy. For example, at 90 degrees, crop
        // (100,50,260,300) with previewHeight 480 becomes (50,220,300,380).
        if (rotation != 90) {
            if (rotation != 180) {
                if (rotation == 270) {
                    Rect crop = cameraPreview.cropRect;
                    rect = new Rect(previewWidth - crop.bottom, crop.left, previewWidth - crop.top, crop.right);
                }
            } else {
                // At 180 degrees both axes are flipped against the full preview width and height.
                Rect crop = cameraPreview.cropRect;
                rect = new Rect(previewWidth - crop.right, previewHeight - crop.bottom,
                        previewWidth - crop.left, previewHeight - crop.top);
            }
        } else {
            Rect crop = cameraPreview.cropRect;
            rect = new Rect(crop.top, previewHeight - crop.right, crop.bottom, previewHeight - crop.left);
        }
        // cropRect stays equal to the rotated rect unless the mirroring below replaces it.
        Rect cropRect = new Rect(rect);
        // 前置摄像头需要镜像裁剪区域
        if (cameraPreview.previewParams.facing == 1) {
            if (rotation == 0 || rotation == 180) {
                cropRect = new Rect(previewWidth - rect.right, rect.top, previewWidth - rect.left, rect.bottom);
            } else if (rotation == 90 || rotation == 270) {
                cropRect = new Rect(rect.left, previewHeight - rect.bottom, rect.right, previewHeight - rect.top);
            }
        }
        // The rotation passed to the SDK is CameraConfig.rotation in quarter turns times 90, which
        // is not necessarily the previewParams.rotation used for the crop.
        SilentLivenessApi.inputData(bytes, format, size, cropRect, true, CameraConfig.rotation * 90);
    }

    /**
     * 监听
     */
    public final OnLivenessListener livenessListener = new OnLivenessListener() {

        // Holds the time of the last status event that was handled, so updates can be throttled to
        // one per 300 ms.
        public long lastEventTime;

        // The SDK is started before sdkReady lets onPreviewFrame forward frames. The blur,
        // illumination and eye-open settings are applied right after start. animating is reset so
        // the next good face status starts a fresh gradient animation.
        @Override
        public void onInitialized() {
            SilentLivenessApi.start();
            sdkReady = true;
            SilentLivenessApi.setBlurryFilterEnable(true, 1.4f);
            SilentLivenessApi.setIlluminationFilterEnable(true, 1.899f, 4.997f);
            SilentLivenessApi.setEyeOpenThreshold(0.47f);
            //指示SDK开始检测
            animating = false;
            restartDetection();
        }

        @Override
        public void onFaceStatusChanged(int faceLocationStatus, FaceOcclusion faceOcclusion,
            int faceFarClose, int faceBrightnessStatus) {
            // A non-zero faceLocationStatus arriving within 300 ms of the last handled event is
            // dropped, while status 0 is always handled. For example, after an event handled at
            // 1000 ms, a status-1 event at 1200 ms returns early and does not update
            // lastEventTime.
            if (SystemClock.elapsedRealtime() - lastEventTime < 300 && faceLocationStatus != 0) {
                return;
            }

            // The order of checks sets priority: lost tracking, too close, out of bounds, too
            // dark, too bright, then too far, and only the first match is shown. Out of bounds
            // updates the message without calling resetToDetecting.
            if (faceLocationStatus == 1) {
                messageText.setText(R.string.common_tracking_missed);
                resetToDetecting(SilentLivenessActivity.this);
            } else if (faceFarClose == -1) {
                messageText.setText(R.string.common_face_too_close);
                resetToDetecting(SilentLivenessActivity.this);
            } else if(faceLocationStatus == 2){
                messageText.setText(R.string.common_tracking_out_of_bound);
            } else if (faceBrightnessStatus == -1) {
                messageText.setText(R.string.common_light_too_dark);
                resetToDetecting(SilentLivenessActivity.this);
            } else if (faceBrightnessStatus == 1) {
                messageText.setText(R.string.common_light_too_bright);
                resetToDetecting(SilentLivenessActivity.this);
            } else if (faceFarClose == 1) {
                messageText.setText(R.string.common_face_too_far);
                resetToDetecting(SilentLivenessActivity.this);
            } else {
                // When every status is acceptable, the animating flag ensures the random gradient
                // is chosen and started only once per detecting cycle.
                if (!animating) {
                    animating = true;
                    scanView.clearAnimation();
                    scanView.setVisibility(View.INVISIBLE);

                    animationView.setVisibility(View.VISIBLE);
                    guideView.setVisibility(View.INVISIBLE);

                    final int[] animationArr = {
                            R.drawable.gradient_animation_list0,
                            R.drawable.gradient_animation_list1,
                            R.drawable.gradient_animation_list2,
                            R.drawable.gradient_animation_list3,
                            R.drawable.gradient_animation_list4,
                            R.drawable.gradient_animation_list5
                    };
                    Random random = new Random();
                    gradientView.setBackgroundResource(animationArr[random.nextInt(animationArr.length)]);
                    // The cast requires each listed drawable to be an animation list. Frames
                    // switch in with no fade and fade out over 500 ms.
                    AnimationDrawable animationDrawable = (AnimationDrawable) gradientView.getBackground();
                    animationDrawable.setEnterFadeDuration(0);
                    animationDrawable.setExitFadeDuration(500);
                    animationDrawable.start();
                }
                // Clearing detecting arms resetToDetecting, which does nothing while detecting is
                // true, so the next problem status restores the guide UI.
                detecting = false;
                messageText.setText(R.string.common_detecting);
            }

            lastEventTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onSuccess(byte[] bytes, List imageSet, List<Rect> faceMetaDatas) {
            // Clearing sdkReady stops onPreviewFrame from feeding frames while the result page is
            // shown.
            sdkReady = false;
            processing = false;
            animating = false;
            Intent resultData = new Intent();
            resultData.putExtra("result_deal_error_inner", false);

            // The first image and the first face rect are handed to ImageHolder for the result
            // page, which pairs them by index. A null or empty imageSet opens a failure result
            // with code 1, while success uses code 0.
            if (imageSet != null && !imageSet.isEmpty()) {
                resultData.putExtra("result_face_rect", faceMetaDatas.get(0));
                ImageHolder.setImageData((byte[]) imageSet.get(0), faceMetaDatas.get(0));
                openResultPage(SilentLivenessActivity.this, true, 0);
            } else {
                openResultPage(SilentLivenessActivity.this, false, 1);
            }
        }

        @Override
        public void onFailure(ResultCode resultCode, byte[] warnCodes, List imageSet, List<Rect> faceMetaDatas) {
            // For any result code other than timeout, hack or detect failure, an
            // ErrorMessageRunnable with the error message is posted to the UI thread. The result
            // page is then opened in every case.
            sdkReady = false;
            processing = false;
            animating = false;
            Intent resultData = new Intent();
            resultData.putExtra("result_sdk_error_code", resultCode.name());
            switch (resultCode) {
                case STID_E_TIMEOUT:
                case STID_E_HACK:
                case STID_E_DETECT_FAIL:
                    resultData.putExtra("result_info", errorMessage(resultCode));
                    resultData.putExtra("result_deal_error_inner", false);
                    break;
                default:
                    resultData.putExtra("result_deal_error_inner", true);
                    runOnUiThread(new ErrorMessageRunnable(SilentLivenessActivity.this, errorMessage(resultCode)));
                    break;
            }
            int errorCode;
            // Maps the SDK result code to the numeric code passed to the result page. Hack, detect
            // failure and config-check failure all share 15, and any code not listed becomes -1.
            switch (resultCode) {
                case STID_E_LICENSE_FILE_NOT_FOUND:
                    errorCode = 4;
                    break;
                case STID_E_CALL_API_IN_WRONG_STATE:
                    errorCode = 5;
                    break;
                case STID_E_LICENSE_EXPIRE:
                    errorCode = 6;
                    break;
                case STID_E_LICENSE_VERSION_MISMATCH:
                    errorCode = 17;
                    break;
                case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                    errorCode = 18;
                    break;
                case STID_E_LICENSE_BUNDLE_ID_INVALID:
                    errorCode = 7;
                    break;
                case STID_E_LICENSE_INVALID:
                    errorCode = 8;
                    break;
                case STID_E_MODEL_INVALID:
                    errorCode = 10;
                    break;
                case STID_E_MODEL_FILE_NOT_FOUND:
                    errorCode = 11;
                    break;
                case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                    errorCode = 23;
                    break;
                case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                    errorCode = 24;
                    break;
                case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                    errorCode = 25;
                    break;
                case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                    errorCode = 26;
                    break;
                case STID_E_API_KEY_INVALID:
                    errorCode = 12;
                    break;
                case STID_E_MODEL_EXPIRE:
                    errorCode = 13;
                    break;
                case STID_E_TIMEOUT:
                    errorCode = 9;
                    break;
                case STID_E_SERVER_ACCESS:
                    errorCode = 14;
                    break;
                case STID_E_HACK:
                case STID_E_DETECT_FAIL:
                case STID_E_CHECK_CONFIG_FAIL:
                    errorCode = 15;
                    break;
                case STID_E_NOFACE_DETECTED:
                    errorCode = 16;
                    break;
                case STID_E_FACE_COVERED:
                    errorCode = 19;
                    break;
                case STID_E_SERVER_TIMEOUT:
                    errorCode = 20;
                    break;
                case STID_E_INVALID_ARGUMENTS:
                    errorCode = 21;
                    break;
                default:
                    errorCode = -1;
                    break;
            }
            openResultPage(SilentLivenessActivity.this, false, errorCode);
        }
    };

    /**
     * 设置要调用的引擎与模型
     */
    public final void startSdk() {
        // Setting sdkStarted first keeps onResume from starting a second init. start() and the
        // sdkReady flag are set later, in the listener's onInitialized.
        sdkStarted = true;
        // The license and model files are read from an "assets" folder under the app's internal
        // files directory, not from the APK assets, so they must already exist there.
        File sdcardDir = new File(getFilesDir(), "assets");
        SilentLivenessApi.init(this,
                new File(sdcardDir, "SenseID_Liveness_Silent.lic").getAbsolutePath(),
                new File(sdcardDir, "M_Detect_Hunter_SmallFace.model").getAbsolutePath(),
                new File(sdcardDir, "M_Align_occlusion.model").getAbsolutePath(),
                new File(sdcardDir, "M_Face_Quality.model").getAbsolutePath(),
                new File(sdcardDir, "M_Liveness_Cnn_half.model").getAbsolutePath(),
                new File(sdcardDir, "M_Liveness_Antispoofing.model").getAbsolutePath(),
                livenessListener);
        //设置人脸远近阈值
        SilentLivenessApi.setFaceDistanceRate(0.4f, 0.8f);
        //设置活体检测通过条件
        SilentLivenessApi.setPassCondition(3, 4);
        //指定活体检测超时时长
        SilentLivenessApi.setDetectTimeout(9);
        String  version = "SDK版本：" + SilentLivenessApi.getSdkVersion();
        String  libVersion = "底层库版本：" + SilentLivenessApi.getLibraryVersion();
        String passMinFrames = "活体检测通过最小帧数：" + SilentLivenessApi.getPassMinFrames();
        String passMinDuration = "活体检测通过最短时间：" + SilentLivenessApi.getPassMinDuration();
        String detectTimeout = "超时时间：" + SilentLivenessApi.getDetectTimeout();
        String faceFarRate = "人脸过远阈值：" + SilentLivenessApi.getFaceFarRate();
        String faceCloseRate = "人脸过近阈值：" + SilentLivenessApi.getFaceCloseRate();
        String threshold = "活体检测阈值：" + SilentLivenessApi.getThreshold();
        String blurryFilterEnable = "选帧条件是否需要模糊过滤：" + SilentLivenessApi.getBlurryFilterEnable();
        String illuminationFilterEnable = "选帧条件是否需要根据光线强度过滤：" + SilentLivenessApi.getIlluminationFilterEnable();
        String occlusionEnable = "是否过滤遮挡设置：" + SilentLivenessApi.getOcclusionEnable();
        String browOcclusionEnable = "验证眉毛遮挡设置：" + SilentLivenessApi.getBrowOcclusionEnable();
    }

    /**
     * Marks the result page as showing and launches LivenessResultActivity with the success flag
     * and code, under request code 4096, which onActivityResult checks for.
     */
    public static void openResultPage(SilentLivenessActivity activity, boolean success, int errorCode) {
        activity.resultShowing = true;
        Intent intent = new Intent(activity, LivenessResultActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("code", errorCode);
        activity.startActivityForResult(intent, 4096);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String resultKey = requestCode + "-" + resultCode;
        // For request 4096, RESULT_OK passes success to the caller and finishes. Any other result,
        // such as backing out of the result page, calls startSdk to re-initialize the SDK for
        // another attempt. Other request codes only reach super.
        resultShowing = false;

        switch (requestCode) {
            case 4096:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
					finish(); 
                } else {
                    startSdk();
                }
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Android calls onPostCreate before the first onResume, so this first startSdk sets
        // sdkStarted and the following onResume skips a second init.
        super.onPostCreate(savedInstanceState);
        startSdk();
    }

    @Override
    public void onResume() {
		super.onResume();
		// sdkStarted is false only after onPause, so the SDK is re-initialized only when returning
		// from a pause.
		if (!sdkStarted) {
            startSdk();
        }
	}

    /**
     * 恢复开始检测
     */
    public static void resetToDetecting(SilentLivenessActivity activity) {
        // The detecting guard means a run of bad face statuses restores the UI and calls
        // restartDetection only once, until a good status clears detecting again. The rectangle
        // background replaces the gradient, and the guide and scan views are shown while the
        // animation view is hidden.
        if (!activity.detecting) {
            activity.gradientView.setBackgroundResource(R.drawable.rectangle);
            activity.animating = false;
            activity.guideView.setVisibility(View.VISIBLE);
            activity.scanView.setVisibility(View.VISIBLE);
            activity.animationView.setVisibility(View.INVISIBLE);
            activity.restartDetection();
            activity.detecting = true;
        }
    }
}
