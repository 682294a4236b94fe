/*
 * Keeps one image and one face rectangle in static fields for hand-off within the SDK; each set
 * replaces both. getBitmap decodes the stored bytes on every call. getBitmapBase64 encodes through
 * CardUtils and then drops the bytes, so later calls return null until the next set, while the
 * rectangle stays.
 */
package com.jalvevia.cassdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import androidx.annotation.Keep;

import com.jalvevia.cassdk.api.CardUtils;

import java.util.Arrays;

@Keep
public final class ImageHolder {
    private static byte[] mImageData;
    private static Rect mFaceRect;

    private ImageHolder(){}

    public static byte[] getImageData() {
        return mImageData;
    }

    public static void setImageData(byte[] imageData, Rect faceRect) {
        // Stores a copy so later changes to the caller's array do not alter the held image; a null
        // array throws.
        ImageHolder.mImageData = Arrays.copyOf(imageData, imageData.length);
        ImageHolder.mFaceRect = faceRect;
    }

    public static Rect getFaceRect() {
        return mFaceRect;
    }

    public static Bitmap getBitmap() {
        if (mImageData!=null) {
            try {
                return BitmapFactory.decodeByteArray(mImageData, 0, mImageData.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getBitmapBase64() {
        String result = null;
        Bitmap faceBmp = getBitmap();
        if (faceBmp!=null) {
            try {
                result = CardUtils.bitmapToBase64(faceBmp);
                mImageData = null;
                faceBmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
