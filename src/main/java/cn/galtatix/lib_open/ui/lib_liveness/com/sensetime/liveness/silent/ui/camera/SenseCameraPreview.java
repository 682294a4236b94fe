/*
 * Lays a SurfaceView out to match a camera preview, and opens the camera once a CameraManager has
 * been set and the surface exists. setCamera marks the camera pending and surfaceCreated marks the
 * surface ready; whichever comes last opens the camera. requestLayout then lets onLayout size the
 * child to the preview's aspect ratio. mapToPreview converts a rectangle in view coordinates into
 * camera frame coordinates, handling scale, sensor orientation and front-camera mirroring.
 */
package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;

public class SenseCameraPreview extends ViewGroup {

    public interface StartListener {
        void onStart();
    }

    private SurfaceView surfaceView;
    /**
     * surfaceReady and pending together gate opening; pending is cleared once the camera opens, so
     * later layouts do not open it again.
     */
    private boolean surfaceReady;
    private boolean pending;

    private Context context;

    private StartListener startListener;
    private CameraManager camera;

    /**
     * Last scaled rectangle from mapToPreview, taken before the orientation and mirroring steps.
     */
    public Rect previewRect = null;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initSurface();
    }

    private void startPreviewIfReady() throws IOException, RuntimeException {
        // Opening needs both a pending camera and a live surface; requestLayout follows so
        // onLayout can size the child now that a preview size exists.
        if (pending && surfaceReady) {
            camera.open(surfaceView.getHolder());
            requestLayout();
            pending = false;
        }
    }

    /**
     * Orientations other than portrait count as landscape.
     */
    private boolean isPortrait() {
        boolean isPortrait = false;
        switch (context.getResources().getConfiguration().orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                isPortrait = true;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                break;
        }
        return isPortrait;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without a camera or a preview size, children are not laid out.
        if (camera == null) {
            return;
        }
        Size previewSize = camera.getPreviewSize();
        if (previewSize == null) {
            return;
        }
        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();
        // In portrait, the preview width and height are swapped to match the screen.
        if (isPortrait()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        int width = r - l;
        int height = b - t;

        // Grow one side so the children keep the preview's aspect ratio
        float previewRatio = (float) previewWidth / previewHeight;
        // Keeps the preview's ratio by growing one side so children cover the view; e.g. a
        // 1280x720 preview in portrait gives ratio 0.5625, and a 1080x1800 view (ratio 0.6) is
        // laid out as 1080x1920, overflowing the bottom.
        if (Float.compare((float) width / (float) height, previewRatio) <= 0) {
            width = (int) (height * previewRatio);
        } else {
            height = (int) (width / previewRatio);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, width, height);
        }

        // Layout can be where a pending camera opens; security and IO failures are only printed.
        try {
            startPreviewIfReady();
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public void setStartListener(StartListener startListener) {
        this.startListener = startListener;
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stop();
        }
    }

    public void initSurface() {
        // Replaces the surface view with a fresh one and resets both flags, so a camera must be
        // set again before the preview starts.
        removeAllViews();
        pending = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    public void setCamera(CameraManager camera) throws IOException, RuntimeException {
        // A null camera stops the old one first; a non-null camera is marked pending and opens at
        // once if the surface already exists.
        if (camera == null) {
            stopCamera();
        }
        this.camera = camera;
        if (this.camera != null) {
            pending = true;
            startPreviewIfReady();
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            try {
                startPreviewIfReady();
            } catch (Exception e) {
                // The start listener is called only when opening the camera throws here.
                if (startListener != null) {
                    startListener.onStart();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing the flag stops later setCamera calls from opening the camera on a destroyed
            // surface.
            surfaceReady = false;
        }
    }

    /**
     * @param rect ui坐标系上的矩形
     */
    public Rect mapToPreview(Rect rect) {

        int width = getWidth();
        int height = getHeight();

        // Scales by the smaller of the two axis ratios, with the view's axes swapped against the
        // preview's when the orientation is 90 or 270, then rounds each edge.
        int orientation = camera.getOrientation();
        int pw = camera.getPreviewSize().getWidth();
        int ph = camera.getPreviewSize().getHeight();

        float ratio;
        float ratio2;
        if (orientation == 90 || orientation == 270) {
            ratio = (float) ph / width;
            ratio2 = (float) pw / height;
        } else {
            ratio = (float) pw / width;
            ratio2 = (float) ph / height;
        }

        if (ratio2 < ratio) {
            ratio = ratio2;
        }

        // E.g. a 1080x1920 view with a 1280x720 preview at 90 gives ratio 2/3, so (180, 320, 900,
        // 1600) becomes (120, 213, 600, 1067).
        int left = (int) (rect.left * ratio + 0.5f);
        int top = (int) (rect.top * ratio + 0.5f);
        int right = (int) (rect.right * ratio + 0.5f);
        int bottomg = (int) (rect.bottom * ratio + 0.5f);

        previewRect = new Rect(left, top, right, bottomg);

        Rect rect2 = new Rect(previewRect);
        // Rotates into frame coordinates; continuing the example, 90 gives (213, 120, 1067, 600).
        // Orientations other than 0, 90, 180 and 270 leave the rectangle unrotated.
        switch (orientation) {
            case 0:
                break;
            case 90:
                rect2 = new Rect(previewRect.top, ph - previewRect.right, previewRect.bottom, ph - previewRect.left);
                break;
            case 180:
                rect2 = new Rect(pw - previewRect.right, ph - previewRect.bottom, pw - previewRect.left, ph - previewRect.top);
                break;
            case 270:
                rect2 = new Rect(pw - previewRect.bottom, previewRect.left, pw - previewRect.top, previewRect.right);
                break;
        }

        Rect rect3 = new Rect(rect2);
        // Facing 1 is the front camera, whose image is mirrored
        if (camera.getFacing() == 1) {
            // Flips across one frame axis; at 90 the example maps to (213, 120, 1067, 600) again,
            // because it is centered on that axis.
            switch (orientation) {
                case 0:
                    rect3 = new Rect(pw - rect2.right, rect2.top, pw - rect2.left, rect2.bottom);
                    break;
                case 90:
                case 270:
                    rect3 = new Rect(rect2.left, ph - rect2.bottom, rect2.right, ph - rect2.top);
                    break;
                case 180:
                    rect3 = new Rect(pw - rect2.right, rect2.top, pw - rect2.left, rect2.bottom);
                    break;
                default:
                    rect3 = new Rect(rect2);
                    break;
            }
        }

        return rect3;
    }
}
