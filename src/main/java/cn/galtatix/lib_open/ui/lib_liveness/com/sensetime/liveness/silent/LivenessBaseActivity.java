package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent.ui.camera.CameraManager;
import cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent.ui.camera.SenseCameraPreview;

import java.io.File;

/**
 * The liveness screen's frame: the camera preview with its mask, the status line and the loading
 * view; the detector's licence and model are read from the app's liveness folder.
 */
public abstract class LivenessBaseActivity extends Activity implements Camera.PreviewCallback {

    protected SenseCameraPreview cameraPreview;
    protected CameraManager cameraManager;
    /** Set once the detector is ready; frames are fed to it only then. */
    protected boolean initialized;
    protected TextView statusText;
    protected ImageView statusImage;
    protected View loadingView;
    protected View maskView;
    /** The folder the licence and model files are read from, with a trailing separator. */
    protected String assetPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctid_open_activity_liveness_silent);
        cameraPreview = findViewById(R.id.camera_preview);
        statusText = findViewById(R.id.tv_status);
        statusImage = findViewById(R.id.iv_status);
        loadingView = findViewById(R.id.loading);
        maskView = findViewById(R.id.mask);
        cameraManager = new CameraManager();
        assetPath = new File(getFilesDir(), "liveness").getAbsolutePath() + File.separator;
    }

    protected boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
