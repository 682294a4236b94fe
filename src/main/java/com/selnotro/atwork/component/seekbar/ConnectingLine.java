/*
 * Draws one straight horizontal line at a fixed y between the x positions of two PositionSources,
 * using a Paint set up once in the constructor.
 */
package com.selnotro.atwork.component.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ConnectingLine {


    private final Paint paint;
    private final float y;

    public ConnectingLine(Context context, float y, float weightPx, int color) {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(weightPx);
        paint.setAntiAlias(true);
        this.y = y;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void draw(Canvas canvas, PositionSource left, PositionSource right) {
        // Both positions are read on every draw, so moving a thumb and invalidating the view is
        // enough to move the line.
        canvas.drawLine(left.getPosition(), y, right.getPosition(), y, paint);
    }
}
