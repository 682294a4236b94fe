/*
 * Holds one thumb's x position on a fixed y line, its pressed state and how it is drawn. A
 * positive radius, or a normal image that failed to decode, makes the thumb a filled circle in the
 * normal or pressed colour. Otherwise it is drawn as an image centred on (x, y). The owning bar
 * moves the thumb with setX, switches it with press and release, and hit-tests touches with
 * isInTargetZone.
 */
package com.selnotro.atwork.component.seekbar.sliding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.selnotro.atwork.component.seekbar.PositionSource;

/**
 * A thumb of the sliding seek bar: its image (or, with a radius given, a circle in its colour),
 * normal or pressed, centred on its x position on the bar's line.
 */
class Thumb extends PositionSource {

    /** Touches this many dp around the thumb still take it. */
    private static final float TARGET_RADIUS_DP = 24;

    private final float y;

    private final float radiusPx;

    private final float targetRadiusPx;

    private final Bitmap imageNormal;

    private final Bitmap imagePressed;

    private final Paint paintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint paintPressed = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float halfWidth;

    private boolean pressed = false;

    private float x;

    Thumb(Context context, float y, int colorNormal, int colorPressed, float radiusPx, int imageNormalRes, int imagePressedRes) {
        this.y = y;
        this.radiusPx = radiusPx;
        this.imageNormal = BitmapFactory.decodeResource(context.getResources(), imageNormalRes);
        this.imagePressed = BitmapFactory.decodeResource(context.getResources(), imagePressedRes);
        paintNormal.setColor(colorNormal);
        paintPressed.setColor(colorPressed);
        // halfWidth follows the same choice as draw. For a circle it is the radius, or 0 when the
        // radius is not positive and there is no image. For an image it is half the image's width.
        if (radiusPx > 0 || null == imageNormal) {
            halfWidth = Math.max(radiusPx, 0);
        } else {
            halfWidth = imageNormal.getWidth() / 2f;
        }
        // The touch target reaches at least 24dp from the centre and grows to halfWidth for larger
        // thumbs. For example, a 40px radius at density 1 keeps 40px, while at density 2 the 48px
        // target wins.
        targetRadiusPx = Math.max(halfWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TARGET_RADIUS_DP, context.getResources().getDisplayMetrics()));
    }

    float getHalfWidth() {
        return halfWidth;
    }

    void setX(float x) {
        this.x = x;
    }

    @Override
    public float getPosition() {
        return x;
    }

    boolean isPressed() {
        return pressed;
    }

    void press() {
        pressed = true;
    }

    void release() {
        pressed = false;
    }

    boolean isInTargetZone(float touchX, float touchY) {
        // The target zone is a square, not a circle. A touch 20px to the right of and 20px below
        // the centre is still inside a 24px target.
        return Math.abs(touchX - x) <= targetRadiusPx && Math.abs(touchY - y) <= targetRadiusPx;
    }

    void draw(Canvas canvas) {
        if (radiusPx > 0 || null == imageNormal) {
            canvas.drawCircle(x, y, radiusPx, pressed ? paintPressed : paintNormal);
            return;
        }
        // The normal image is used while pressed when the pressed image failed to decode.
        Bitmap image = pressed && null != imagePressed ? imagePressed : imageNormal;
        canvas.drawBitmap(image, x - image.getWidth() / 2f, y - image.getHeight() / 2f, null);
    }
}
