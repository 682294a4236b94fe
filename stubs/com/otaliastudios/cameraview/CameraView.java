// Stand-in for CameraView, whose served package needs Google Play services classes that no
// registry here serves. A camera is a device and is not driven here: no picture is ever taken.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The camera would open and close with owner's lifecycle. */
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** No camera here, so no picture reaches the listeners. */
    public void takePicture() {
    }

    public void destroy() {
        listeners.clear();
    }
}
