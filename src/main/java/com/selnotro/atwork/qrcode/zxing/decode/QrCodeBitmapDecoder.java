/*
 * Decodes a barcode from a bitmap with ZXing. The constructor sets the TRY_HARDER hint once on a
 * single MultiFormatReader, and decode copies the bitmap's ARGB pixels into a luminance source,
 * binarizes it with HybridBinarizer and reads it with those stored hints.
 */
package com.selnotro.atwork.qrcode.zxing.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/** Finds a QR code (or other barcode) in a picture. */
public class QrCodeBitmapDecoder {

    private final MultiFormatReader reader = new MultiFormatReader();

    public QrCodeBitmapDecoder(Context context) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER gives up speed for better detection on every decode.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    /** The code in the bitmap, or null if it holds none. */
    public Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (NotFoundException e) {
            return null;
        } finally {
            // Runs even when no code is found, so each bitmap starts with a freshly reset reader.
            reader.reset();
        }
    }
}
