/*
 * Holds at most one platform Camera at a time. open chooses a device, asks for a 640x480 preview
 * and records the facing, the orientation and the size the camera reports. It then attaches the
 * surface and the callback and starts the preview. The callback can be set before or after open,
 * because it is stored and applied again on open. stop halts the frames but keeps the device;
 * release frees the device and clears the field so that a later open starts again.
 */
package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent.ui.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;

/**
 * The front camera (the back one where there is none) through the platform's camera API: opened
 * onto a surface, previewing frames to a callback.
 */
public class CameraManager {

    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int orientation;
    private Size previewSize;
    private Camera.PreviewCallback previewCallback;

    /**
     * Returns at once while a camera is held, so after stop alone the preview is not restarted and
     * release must come first. Throws IOException when the device has no camera, and the
     * platform's Camera.open can throw at runtime when the device is busy.
     */
    public void open(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int id = findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (id < 0) {
            id = findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        if (id < 0) {
            throw new IOException("no camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        facing = info.facing;
        orientation = info.orientation;
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        camera.setParameters(parameters);
        // The size is read back instead of assuming the request was used, so previewSize matches
        // the frames that the callback receives.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewSize = new Size(size.width, size.height);
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
    }

    /**
     * Returns the first index whose facing matches, or -1. For example, on a phone whose only
     * camera is a back one at index 0, the front search gives -1 and the back search gives 0.
     */
    private static int findCamera(int wanted) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    /** Null until the camera is open. */
    public Size getPreviewSize() {
        return previewSize;
    }

    /** How far the camera's image is turned from the screen, in degrees. */
    public int getOrientation() {
        return orientation;
    }

    /** 1 for the front camera, 0 for the back one. */
    public int getFacing() {
        return facing;
    }

    public void stop() {
        if (camera != null) {
            // The callback is removed before the preview stops, so frames are no longer delivered
            // to it once the preview is halted.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    public void release() {
        if (camera != null) {
            stop();
            // camera is set to null after release so later calls see no device and open can take
            // one again; previewSize, facing and orientation keep their last values.
            camera.release();
            camera = null;
        }
    }
}
