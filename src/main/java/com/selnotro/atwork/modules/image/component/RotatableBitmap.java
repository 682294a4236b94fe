/*
 * Pairs a bitmap with a rotation in degrees and derives from them the on-screen width, height and
 * a drawing Matrix. The rotation is stored as given and is never normalized.
 */
package com.selnotro.atwork.modules.image.component;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
    private int rotation;
    private Bitmap bitmap;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * A quarter turn swaps the axes. A 400x300 bitmap at 90 degrees reports a width of 300.
     */
    public int getRotatedWidth() {
        int imgWidth;
        if (isQuarterTurn())
            imgWidth = bitmap.getHeight();
        else
            imgWidth = bitmap.getWidth();
        return imgWidth;
    }

    /**
     * For a 400x300 bitmap at 90 degrees, the centre is first moved to the origin with
     * (-200,-150). It is then rotated and shifted by (150,200), so it fills 0..300 by 0..400. The
     * halves use integer division.
     */
    public Matrix getRotationMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            // Recenter bitmap before rotating
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            // Translate bitmap back into place
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }
        return matrix;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotatedHeight() {
        int imgHeight;
        if (isQuarterTurn())
            imgHeight = bitmap.getWidth();
        else
            imgHeight = bitmap.getHeight();
        return imgHeight;
    }

    /**
     * At 90 and 270 degrees the quotient is 1 or 3, so this is true. At 0 and 180 it is false. At
     * 45 the quotient truncates to 0, so it is false. At -90 the quotient is -1 and -1 % 2 is -1,
     * so it is true.
     */
    public boolean isQuarterTurn() {
        return (rotation / 90) % 2 != 0;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
