package cn.galtatix.lib_open.ui.lib_liveness.com.sensetime.liveness.silent;

import android.graphics.Rect;

/**
 * Keeps the face image of the last passed check and where the face was in the frame.
 */
public final class ImageStore {

    private static byte[] image;
    private static Rect faceRect;

    private ImageStore() {
    }

    public static synchronized void save(byte[] jpeg, Rect rect) {
        image = jpeg;
        faceRect = rect == null ? null : new Rect(rect);
    }
}
