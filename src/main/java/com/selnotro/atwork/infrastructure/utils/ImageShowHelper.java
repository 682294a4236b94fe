package com.selnotro.atwork.infrastructure.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Reads photos upright and shrinks them to a size limit before they are sent.
 */
public class ImageShowHelper {

    /**
     * The photo at path, turned as its EXIF orientation says; null if it is no image. Mirrored
     * photos are flipped back when mirror is set.
     */
    public static Bitmap getRotateImageBitmap(String path, boolean mirror) {
        Bitmap bitmap = BitmapUtil.decodeBitmap(path);
        if (null == bitmap) {
            return null;
        }
        int degrees = 0;
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                default: break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (0 == degrees && !mirror) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirror) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The bitmap's bytes in format, scaled down to at most maxPixels pixels and lowered in quality
     * until they fit maxBytes. original, the bytes already read, is returned as it is when it fits.
     */
    public static byte[] compressBitmap(Bitmap bitmap, byte[] original, Bitmap.CompressFormat format, int maxPixels, int maxBytes) {
        if (null != original && original.length <= maxBytes) {
            return original;
        }
        if (null == bitmap) {
            return new byte[0];
        }
        long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
        if (maxPixels < pixels) {
            double scale = Math.sqrt(maxPixels / (double) pixels);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        byte[] bytes;
        int quality = 100;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(format, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (maxBytes < bytes.length && 10 <= quality);
        return bytes;
    }
}
