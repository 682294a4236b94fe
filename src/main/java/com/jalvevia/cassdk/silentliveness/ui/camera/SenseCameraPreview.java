package com.jalvevia.cassdk.silentliveness.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cassdk.core.ui.base.camera.source.PreviewParams;

/**
 * The camera preview of the liveness screen: a surface the camera draws on, the preview's
 * parameters, and the part of the frame the detector looks at.
 */
public class SenseCameraPreview extends FrameLayout {

    public PreviewParams previewParams;

    /** The detected part of the frame, in preview pixels. */
    public Rect cropRect;

    private final SurfaceView surfaceView;

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }
}
