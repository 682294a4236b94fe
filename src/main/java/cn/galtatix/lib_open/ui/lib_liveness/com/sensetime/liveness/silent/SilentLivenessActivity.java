/*
 * Runs a camera-based silent liveness check. onResume gets camera permission and starts the SDK
 * and camera. onPreviewFrame then feeds NV21 frames with a centered region of interest to
 * SilentLivenessApi once the SDK reports it is initialized, and the listener turns SDK callbacks
 * into on-screen hints. A detection or error callback sets the activity result, stores a message,
 * notifies GaltatixLiveness.SERVICE and finishes; on success the face is cropped from the first
 * returned image and passed back as JPEG bytes. The inherited initialized flag gates frame input
 * and is cleared on both terminal callbacks and on pause, so frames stop reaching the SDK once a
 * check ends.
 */
package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.galtatix.lib.liveness.GaltatixLiveness;
import cn.galtatix.lib_open.R;

import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceOcclusion;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Silent liveness screen. It feeds camera frames to SilentLivenessApi and reports the outcome both
 * as the activity result and through GaltatixLiveness.SERVICE.
 */
public class SilentLivenessActivity extends LivenessBaseActivity {

    /**
     * Once set, it stays true for the activity's life, so onResume stops asking for the camera
     * again after a refusal.
     */
    private boolean permissionDenied;
    /**
     * Set by showErrorMessage and read by notifyResult, so showErrorMessage must run first on each
     * terminal path; it is empty when the code has no mapped string.
     */
    private String message;

    /**
     * Makes this activity and the SDK version the ones GaltatixLiveness uses.
     */
    public static void register() {
        GaltatixLiveness.Version = SilentLivenessApi.getVersion();
        GaltatixLiveness.activityClass = SilentLivenessActivity.class;
    }


    /**
     * onError and onDetectOver are the terminal callbacks: each clears initialized, sets a result,
     * notifies the service and finishes.
     */
    private OnLivenessListener livenessListener = new OnLivenessListener() {

        // Time of the last hint actually drawn; it is updated only after a hint is shown, so a
        // burst of updates shows at most one hint per 300 ms.
        private long lastStatusTime = 0;

        @Override
        public void onInitialized() {
            initialized = true;
        }

        @Override
        public void onError(final ResultCode resultCode) {
            initialized = false;
            final int resultCodeNumber = ResultCodeMapper.toCode(resultCode);
            setResult(resultCodeNumber);
            showErrorMessage(resultCodeNumber);
            notifyResult(false);
            finish();
        }

        @Override
        public void onStatusUpdate(int trackingState, FaceOcclusion faceOcclusion, int faceDistanceResult) {
            // Drops updates that arrive within 300 ms of the last shown hint; e.g. a hint drawn at
            // 1000 ms blocks updates until 1300 ms.
            if (SystemClock.elapsedRealtime() - lastStatusTime < 300) {
                return;
            }
            // Checks run in a fixed priority: tracking state 1, distance -1, state 2, state 3,
            // distance 1, then the default; e.g. state 2 together with distance 1 shows only the
            // state 2 text.
            if (trackingState == 1) {
                statusText.setText(R.string.common_tracking_missed);
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_notice_silent);
            } else if (faceDistanceResult == -1) {
                statusText.setText(R.string.common_face_too_close);
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_closeto_silent);
            } else if (trackingState == 2) {
                statusText.setText(R.string.common_tracking_out_of_bound);
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_notice_silent);
            } else if (trackingState == 3) {
                // Occlusion state 2 means the part is covered
                StringBuilder sb = new StringBuilder();
                // Records whether a part is already listed so later parts get the "、" separator;
                // e.g. covered eye and mouth yield the eye text, "、", then the mouth text.
                boolean hasOcclusion = false;
                if (faceOcclusion.getBrowOcclusionState() == 2) {
                    sb.append(getString(R.string.common_tracking_covered_brow));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getEyeOcclusionState() == 2) {
                    sb.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_eye));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getNoseOcclusionState() == 2) {
                    sb.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_nose));
                    hasOcclusion = true;
                }
                if (faceOcclusion.getMouthOcclusionState() == 2) {
                    sb.append(hasOcclusion ? "、" : "").append(getString(R.string.common_tracking_covered_mouth));
                }
                // The joined list is formatted into the covered-hint string; the list is empty if
                // state 3 arrives with no part marked 2.
                statusText.setText(getString(R.string.common_tracking_covered, sb.toString()));
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_notice_silent);
            } else if (faceDistanceResult == 1) {
                statusText.setText(R.string.common_face_too_far);
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_faraway_silent);
            } else {
                statusText.setText(R.string.common_detecting);
                statusImage.setImageResource(R.drawable.ctid_open_common_ic_detection_silent);
            }
            lastStatusTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onDetectOver(final ResultCode resultCode, byte[] jpegData, List subImages, Rect faceRect) {
            // Stops frame input before any result handling.
            initialized = false;
            boolean success = false;
            final int resultCodeNumber = ResultCodeMapper.toCode(resultCode);

            switch (resultCode) {
                // 检测成功
                case OK:
                    // Set first so an OK result without images still returns RESULT_OK; the intent
                    // carrying the face image replaces it below.
                    setResult(Activity.RESULT_OK);
                    // success becomes true only with at least one sub-image and a face rectangle;
                    // otherwise OK is returned without an image and the service is told false.
                    if (subImages != null && !subImages.isEmpty() && faceRect != null) {
                        success = true;
                        final byte[] firstImage = (byte[]) subImages.get(0);
                        // Works on a copy of the SDK's buffer.
                        final byte[] imageBytes = Arrays.copyOf(firstImage, firstImage.length);

                        Bitmap srcBM = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        // Clamps the face rectangle to the bitmap: negative left/top become 0, and
                        // right/bottom past the edge are cut at the width/height; e.g. faceRect
                        // (-10, 20, 500, 300) on a 480x640 image gives left 0, top 20, width 480,
                        // height 280.
                        int left = faceRect.left < 0 ? 0 : faceRect.left;
                        int top = faceRect.top < 0 ? 0 : faceRect.top;
                        int width = faceRect.right > srcBM.getWidth() ? srcBM.getWidth() - left : faceRect.right - left;
                        int height = faceRect.bottom > srcBM.getHeight() ? srcBM.getHeight() - top : faceRect.bottom - top;

                        //裁剪
                        Bitmap subBM = Bitmap.createBitmap(srcBM, left, top, width, height);
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // Re-encodes the crop as JPEG at quality 98; both bitmaps are recycled
                        // once the bytes are taken.
                        subBM.compress(Bitmap.CompressFormat.JPEG, 98, bos);
                        final byte[] smallImageBytes = bos.toByteArray();
                        subBM.recycle();
                        srcBM.recycle();
                        ImageStore.save(smallImageBytes, faceRect);

                        // The same cropped bytes go to ImageStore, the service and the result
                        // intent.
                        GaltatixLiveness.SERVICE.deliver(smallImageBytes);

                        Intent result = new Intent();
                        result.putExtra(GaltatixLiveness.DATA_IMAGE, smallImageBytes);

                        setResult(RESULT_OK, result);

                    }
                    break;
                default:
                    setResult(resultCodeNumber);
                    break;
            }
            // Runs for every result code, so message is set before notifyResult reads it.
            showErrorMessage(resultCodeNumber);
            notifyResult(success);
            finish();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321 matches the request code used in onResume; any entry that is not granted marks the
        // denial and finishes.
        if (requestCode == 321) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionDenied = true;
                    Toast.makeText(getApplicationContext(), "抱歉，由于权限缺失，功能无法使用。", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closing the permission dialog resumes the activity again, so a grant reaches
        // startLiveness through this same path.
        if (!permissionDenied) {
            if (!hasPermissions(new String[]{Manifest.permission.CAMERA})) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 321);
            } else {
                startLiveness();
            }
        }
    }

    /**
     * Setup order: show the loading view, recreate the preview surface, init the SDK with the
     * license and model under assetPath, set the face distance rates, attach the camera, then
     * register for preview frames. Frames reach the SDK only after onInitialized sets initialized.
     */
    private void startLiveness() {
        try {
            loadingView.setVisibility(View.VISIBLE);
            cameraPreview.initSurface();
            SilentLivenessApi.init(this, assetPath + "SenseID_Liveness_Silent.lic",
                    assetPath + "SenseID_Silent_Liveness.model", livenessListener);
            SilentLivenessApi.setFaceDistanceRate(0.4f, 1.0f);
            cameraPreview.setCamera(cameraManager);
            cameraManager.setPreviewCallback(this);
        } catch (Exception e) {
            // Any setup exception ends the screen with result code 3.
            setResult(3);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first so onPreviewFrame stops feeding the SDK before it is cancelled; exceptions
        // from cancel are ignored.
        initialized = false;
        try {
            SilentLivenessApi.cancel();
        } catch (Exception ex) {
        }

        maskView.setVisibility(View.GONE);

        // Stops and then releases the camera; releaseCamera also detaches it from the preview.
        cameraPreview.stopCamera();
        cameraPreview.releaseCamera();

        // A pause ends the screen as cancelled only while camera permission is held, so the pause
        // caused by the permission dialog does not finish the activity.
        if (hasPermissions(new String[]{Manifest.permission.CAMERA})) {
            setResult(Activity.RESULT_CANCELED);
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the listener's, tells the service this activity is done
        // after the framework call.
        GaltatixLiveness.SERVICE.finish(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!initialized) {
            return;
        }

        // Uses the parent's size when there is a parent, since the preview can be laid out larger
        // than its parent to keep the camera's aspect ratio.
        int width = cameraPreview.getWidth();
        int height = cameraPreview.getHeight();
        ViewParent parent = cameraPreview.getParent();
        if (parent != null) {
            width = ((View) parent).getWidth();
            height = ((View) parent).getHeight();
        }

        // The region of interest is the middle two thirds of the visible area; e.g. 600x900 gives
        // (100, 150, 500, 750). It is mapped into camera preview coordinates before input.
        Rect rect = new Rect(width / 6, height / 6, width / 6 * 5, height / 6 * 5);
        SilentLivenessApi.inputData(data, PixelFormat.NV21, cameraManager.getPreviewSize(),
                cameraPreview.mapToPreview(rect), true, cameraManager.getOrientation());

    }

    /**
     * Passes the message stored by the preceding showErrorMessage call.
     */
    private void notifyResult(boolean success) {
        GaltatixLiveness.SERVICE.notify(success, message);
    }

    private void showErrorMessage(final int resultCodeNumber) {
        // -1 stands for no string, so unmapped codes leave message empty.
        int id = -1;
        switch (resultCodeNumber) {
            case 0:
                id = R.string.txt_error_canceled;
                break;
            case 14:
                id = R.string.error_server;
                break;
            case 9:
                id = R.string.txt_error_timeout;
                break;
            case 2:
                id = R.string.txt_error_permission;
                break;
            case 3:
                id = R.string.txt_error_permission;
                break;
            case 21:
                id = R.string.invalid_arguments;
                break;
            case 5:
                id = R.string.txt_error_state;
                break;
            case 15:
                id = R.string.txt_detect_fail;
                break;
            case 20:
                id = R.string.txt_error_network_timeout;
                break;
            case 8:
                id = R.string.txt_error_license;
                break;
            case 6:
                id = R.string.txt_error_license_expire;
                break;
            case 4:
                id = R.string.txt_error_license_not_found;
                break;
            case 7:
                id = R.string.txt_error_license_package_name;
                break;
            case 10:
                id = R.string.txt_error_model;
                break;
            case 11:
                id = R.string.txt_error_model_not_found;
                break;
            case 12:
                id = R.string.error_api_key_secret;
                break;
            case 17:
                id = R.string.txt_error_license;
                break;
            case 18:
                id = R.string.txt_error_license;
                break;
            default:
                break;
        }
        message = id > -1 ? getString(id) : "";
    }

}
