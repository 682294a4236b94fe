package cassdk.core.ui.base.camera.source;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

/**
 * How the camera's preview comes: its size, how far it is turned (in quarter turns) and which
 * camera gives it (1 front, 0 back).
 */
public class PreviewParams {

    public Size previewView;

    public int rotation;

    public int facing;

    public PreviewParams(Size previewView, int rotation, int facing) {
        this.previewView = previewView;
        this.rotation = rotation;
        this.facing = facing;
    }
}
