package com.velbevan.workplus.nlpccs.activity.liveness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velbevan.workplus.nlpccs.R;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

/**
 * Stand-in: the base of the face-liveness screens. Liveness detection is a device feature (camera
 * and the SenseID engine), so this plain screen shows the hint views and opens no camera; the
 * subclass still starts the engine with its licence file, which must be present to go on.
 */
public abstract class AbFaceActivity extends Activity implements Camera.PreviewCallback {

    /** 0 not started, 1 detecting, 2 done. */
    protected int detectState;
    protected boolean livenessInitialized;
    /** Where the liveness photo is written, and read back by the subclass. */
    protected String photoPath;
    /** The folder that holds the engine's licence and model files. */
    protected String modelDir;
    protected View scanTipView;
    protected TextView hintText;
    protected PreviewView previewView;
    protected CameraHelper cameraHelper = new CameraHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctid_open_activity_liveness_silent);
        photoPath = new File(getCacheDir(), "liveness_photo.jpg").getAbsolutePath();
        modelDir = getFilesDir().getAbsolutePath() + File.separator;
        scanTipView = findViewById(R.id.iv_status);
        hintText = findViewById(R.id.tv_status);
        previewView = new PreviewView(this);
    }

    /** The preview's area; frames are taken as they are shown. */
    public static class PreviewView extends FrameLayout {
        public PreviewView(Context context) {
            super(context);
        }

        public Rect convertToFrameRect(Rect rect) {
            return new Rect(rect);
        }
    }

    /** The camera's preview format: no camera is opened, so it stays at its defaults. */
    public static class CameraHelper {
        public Size getPreviewSize() {
            return new Size(640, 480);
        }

        public int getDisplayOrientation() {
            return 0;
        }
    }
}
