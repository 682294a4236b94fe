/*
 * Builds the camera screen in onCreate, then ties the camera's life to the preview surface:
 * creating the surface opens the camera, and destroying it releases it, as onPause also does. The
 * single camera field is the shared state, and openCamera and releaseCamera both check it, so
 * either may run more than once. Once the camera opens, the size and turn it reports replace the
 * defaults in CameraConfig and in the preview's params, and frames flow to this activity as its
 * preview callback. Subclasses call restartDetection to run the scan line again and errorMessage
 * to word the detector's result codes.
 */
package cassdk.core.ui.base;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.silentliveness.ui.camera.SenseCameraPreview;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import cassdk.core.ui.base.camera.source.PreviewParams;

/**
 * The frame of the CA SDK's camera screens: the front camera's preview under a mask with a round
 * window, the scan line and the detection animation, and the message line. Preview frames go to
 * the screen (onPreviewFrame).
 */
public abstract class BaseCameraActivity extends Activity implements Camera.PreviewCallback {

    /** The preview as the camera gives it: its size and how far it is turned, in quarter turns. */
    public static class CameraConfig {
        /**
         * Starts at the requested 640x480 and is overwritten by openCamera with the size the
         * camera reports; being static, the value is shared by every instance of this screen.
         */
        public static Size previewView = new Size(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        public static int rotation;
    }

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    protected SenseCameraPreview cameraPreview;
    protected MaskView maskView;
    protected TextView messageText;
    protected View scanView;
    protected View guideView;
    protected View animationView;
    protected View gradientView;

    /** The detector is ready for frames. */
    public boolean sdkReady;
    /** A face is being looked for (no detection animation running). */
    public boolean detecting = true;
    public boolean animating;
    public boolean processing;
    /** The result page is open over this screen. */
    public boolean resultShowing;

    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_activity_silent_liveness);
        cameraPreview = findViewById(R.id.camera_preview);
        maskView = findViewById(R.id.mask);
        messageText = findViewById(R.id.tv_status);
        scanView = findViewById(R.id.scan_line);
        guideView = findViewById(R.id.face_guide);
        animationView = findViewById(R.id.detect_animation);
        gradientView = findViewById(R.id.detect_gradient);
        // Default params for before any camera is open: the default size, the last stored turn and
        // 1 for the front camera; openCamera replaces them.
        cameraPreview.previewParams = new PreviewParams(CameraConfig.previewView, CameraConfig.rotation, 1);
        cameraPreview.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Opening needs the holder, because the camera's preview is drawn on this surface.
                openCamera(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releaseCamera();
            }
        });
    }

    private void openCamera(SurfaceHolder holder) {
        // Already open, so a repeated surface creation does not open the camera a second time.
        if (camera != null) {
            return;
        }
        int id = -1;
        int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first camera is kept as a fallback, and any front camera found later replaces
            // it; with two front cameras, the last one wins.
            if (id < 0 || info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                id = i;
                facing = info.facing;
            }
        }
        // Still -1 only when the device reports no camera at all; the user then sees the
        // txt_error_permission text.
        if (id < 0) {
            runOnUiThread(new ErrorMessageRunnable(this, getString(R.string.txt_error_permission)));
            return;
        }
        try {
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            camera.setParameters(parameters);
            // The size is read back after setting it, so CameraConfig holds what the camera
            // reports rather than the requested numbers.
            Camera.Size size = camera.getParameters().getPreviewSize();
            CameraConfig.previewView = new Size(size.width, size.height);
            // Degrees become quarter turns: an orientation of 270 gives 3, and 90 gives 1.
            CameraConfig.rotation = info.orientation / 90;
            // Facing becomes 1 for a front camera and 0 otherwise, as PreviewParams expects.
            cameraPreview.previewParams = new PreviewParams(CameraConfig.previewView, CameraConfig.rotation,
                    facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0);
            camera.setPreviewDisplay(holder);
            // From here on, frames go to this activity until releaseCamera clears the callback.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening or setting up drops the half-opened camera before the
            // error is shown.
            releaseCamera();
            runOnUiThread(new ErrorMessageRunnable(this, getString(R.string.txt_error_permission)));
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches the activity during or
            // after the release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field lets the next surface creation open the camera again.
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is given up whenever the screen leaves the foreground, and it is opened again
        // only through surfaceCreated.
        releaseCamera();
    }

    /**
     * Back to looking for a face: the message says so and the scan line runs again.
     */
    public void restartDetection() {
        messageText.setText(R.string.common_detecting);
        scanView.setVisibility(View.VISIBLE);
        // Moves the line down from 20% to 60% of the parent's height; on a 1000 px parent, that is
        // from 200 px to 600 px.
        TranslateAnimation scan = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.6f);
        scan.setDuration(1500);
        // Endless and reversing, so the line sweeps down and back up, each leg taking 1.5 seconds.
        scan.setRepeatCount(Animation.INFINITE);
        scan.setRepeatMode(Animation.REVERSE);
        scanView.startAnimation(scan);
    }

    /**
     * The user's words for the detector's result.
     */
    public String errorMessage(ResultCode resultCode) {
        int id;
        // Several codes share one message; any code not listed here gets txt_detect_fail.
        switch (resultCode) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                id = R.string.txt_error_license_not_found;
                break;
            case STID_E_LICENSE_EXPIRE:
                id = R.string.txt_error_license_expire;
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                id = R.string.txt_error_license_package_name;
                break;
            case STID_E_LICENSE_INVALID:
            case STID_E_LICENSE_VERSION_MISMATCH:
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                id = R.string.txt_error_license;
                break;
            case STID_E_MODEL_INVALID:
            case STID_E_MODEL_EXPIRE:
                id = R.string.txt_error_model;
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                id = R.string.txt_error_model_not_found;
                break;
            case STID_E_CALL_API_IN_WRONG_STATE:
                id = R.string.txt_error_state;
                break;
            case STID_E_API_KEY_INVALID:
                id = R.string.error_api_key_secret;
                break;
            case STID_E_TIMEOUT:
                id = R.string.txt_error_timeout;
                break;
            case STID_E_SERVER_ACCESS:
                id = R.string.error_server;
                break;
            case STID_E_SERVER_TIMEOUT:
                id = R.string.txt_error_network_timeout;
                break;
            case STID_E_INVALID_ARGUMENTS:
                id = R.string.invalid_arguments;
                break;
            default:
                id = R.string.txt_detect_fail;
                break;
        }
        return getString(id);
    }
}
