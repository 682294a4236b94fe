/*
 * Runs the back camera's preview and tries each preview frame for a code with ZXing, finishing the
 * screen at the first frame that decodes. The camera is opened once the preview surface exists
 * (from surfaceCreated, or from onResume when the surface is already valid). It is released on
 * pause, on surface loss or after a read, so mCamera is null whenever no preview runs.
 * onPreviewFrame hands each frame to decode, and a non-null text goes to onScanned, which sets the
 * result and may pass the text on before finishing.
 */
package com.selnotro.atwork.modules.qrcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.biz.qrcode.manager.QrcodeManager;
import com.selnotro.atwork.support.BaseActivity;

/**
 * Scans a QR code with the back camera: each preview frame is decoded until one holds a code,
 * whose text goes back to the caller as the result's "result"; unless the caller asked for the text
 * alone (DATA_FROM_CORDOVA), the app also handles it (QrcodeManager).
 */
public class QrcodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String DATA_RESULT = "result";

    public static final String DATA_FROM_CORDOVA = "DATA_FROM_CORDOVA";

    /**
     * Null while no camera is held; releaseCamera resets it, and onResume reopens only when it is
     * null.
     */
    private Camera mCamera;

    public static Intent newIntent(Context context) {
        return new Intent(context, QrcodeScanActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        findViewById(R.id.title_bar_common_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_bar_common_title)).setText(R.string.sweep_qrcode);
        ((SurfaceView) findViewById(R.id.bgaqrcode_camera_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() gives null on a device with no back-facing camera, and then no preview
            // starts.
            mCamera = Camera.open();
            if (null == mCamera) {
                return;
            }
            // Turns only the on-screen preview a quarter turn for a portrait screen; the bytes
            // passed to onPreviewFrame keep the camera's own orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // An open or start that throws can leave a half-set camera, so it is freed here and
            // mCamera goes back to null for the next onResume.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The byte array carries no dimensions, so the preview size is read from the camera's
        // parameters for each frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (null != text) {
            // The camera is released before onScanned so it is freed before the screen finishes.
            releaseCamera();
            onScanned(text);
        }
    }

    /** The text of the QR code in a frame of NV21 preview bytes, or null if it holds none. */
    static String decode(byte[] yuv, int width, int height) {
        try {
            // Uses the whole frame as the crop; in NV21 the first width*height bytes are the
            // luminance plane, e.g. 921600 bytes for a 1280x720 frame. The final false keeps the
            // image unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
            // HybridBinarizer turns the luminance into black and white. MultiFormatReader with no
            // hints tries every format it knows, so a barcode that is not a QR code can also give
            // text.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // A frame with no readable code gives null, and onPreviewFrame waits for the next
            // frame.
            return null;
        }
    }

    void onScanned(String text) {
        // The result is set before finish, so the caller gets RESULT_OK with the text under
        // DATA_RESULT even when the app also handles the text.
        setResult(Activity.RESULT_OK, new Intent().putExtra(DATA_RESULT, text));
        // A missing extra reads as false, so the app's own handling runs unless the caller set
        // DATA_FROM_CORDOVA to true.
        if (!getIntent().getBooleanExtra(DATA_FROM_CORDOVA, false)) {
            QrcodeManager.getInstance().handleQrcodeResult(this, text);
        }
        finish();
    }

    private void releaseCamera() {
        if (null != mCamera) {
            // The callback is cleared, the preview stopped and the camera released in that order;
            // mCamera is then nulled so a later open can happen.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Gives the camera up while the screen is hidden, so other apps can open it.
        releaseCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = ((SurfaceView) findViewById(R.id.bgaqrcode_camera_preview)).getHolder();
        // After a pause the surface can stay valid, and then surfaceCreated is not called again;
        // this reopens the camera on that surface. On first start the surface is not valid yet,
        // and the holder callback opens the camera instead.
        if (null == mCamera && null != holder.getSurface() && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        }
    }
}
