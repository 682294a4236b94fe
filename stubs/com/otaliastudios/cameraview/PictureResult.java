// Stand-in for CameraView, whose served package needs Google Play services classes that no
// registry here serves. A camera is a device and is not driven here: no picture is ever taken.
package com.otaliastudios.cameraview;

public class PictureResult {
    private final byte[] data;

    public PictureResult(byte[] data) {
        this.data = data;
    }

    /** The picture, JPEG-encoded. */
    public byte[] getData() {
        return data;
    }
}
