package com.selnotro.atwork.infrastructure.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    /** The bitmap as PNG bytes; recycled afterwards when recycle. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        if (null == bitmap) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return bitmapToBytes(bitmap, false);
    }

    /** The bitmap as JPEG bytes of that quality, 0 to 100. */
    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        if (null == bitmap) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** null for no bytes or bytes that are no image. */
    public static Bitmap bytesToBitmap(byte[] bytes) {
        if (null == bytes || 0 == bytes.length) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBitmap(String path) {
        return null == path ? null : BitmapFactory.decodeFile(path);
    }

    /** Scaled down to the screen's width, keeping its shape; a narrower bitmap stays. */
    public static Bitmap fitToWidth(Bitmap bitmap, boolean recycle) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (null == bitmap || bitmap.getWidth() <= screenWidth) {
            return bitmap;
        }
        int height = Math.round(bitmap.getHeight() * (screenWidth / (float) bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
        if (recycle && scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
