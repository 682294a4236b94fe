package com.velbevan.workplus.nlpccs.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Cuts the detected face out of the liveness photo. */
public final class FaceCropper {
    private FaceCropper() {
    }

    /** The face part of the JPEG, the rect kept inside the image; null when the JPEG can't be read. */
    public static Bitmap crop(byte[] jpeg, Rect faceRect) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect(faceRect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }
}
