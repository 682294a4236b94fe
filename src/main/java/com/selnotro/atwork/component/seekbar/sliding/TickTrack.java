package com.selnotro.atwork.component.seekbar.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Represents the UI for the ticks along the range bar.
 */
class TickTrack {
    /**
     * Set only through setSeekBar. drawTicks reads it, so it must be set before draw.
     */
    private SlidingSeekBar seekBar;

    /**
     * Left x position of the tick bar
     */
    private final float left;
    /**
     * Right x position of the tick bar
     */
    private final float right;
    /**
     * Vertical center of the tick bar
     */
    private final float centerY;
    /**
     * Distance between tick centers
     */
    private float tickSpacing;
    /**
     * Top y position of the ticks
     */
    private final float top;
    /**
     * Bottom y position of the ticks
     */
    private final float bottom;
    /**
     * Tick height in pixels
     */
    private final float thumbSize;
    /**
     * Circle radius of first and last tick
     */
    private float circleRadius;
    /**
     * Total number of segments
     */
    private int intervals;
    private final Paint paint;
    private final int color;

    /**
     * Creates a new instance of TickTrack
     *
     * @param context  Contains all of the necessary resources.
     * @param left     Left x position of the tick bar.
     * @param centerY  Center y position of the tick bar.
     * @param length   The length of the tick bar.
     * @param tickCount Total number of ticks.
     */
    TickTrack(Context context, float left, float centerY, float length, int tickCount, float tickHeightDp, float barWeightPx, int color) {
        this.left = left;
        right = left + length;
        this.centerY = centerY;
        intervals = tickCount - 1;
        // For example, a length of 400 with 5 ticks gives 4 intervals of 100px. A tickCount of 1
        // would divide by zero, which isValidTickCount prevents.
        tickSpacing =  length / (float) intervals;
        thumbSize = dpToPx(context, 10f);
        // Tick lines run from 5dp above the bar line down to the bar line.
        top = centerY - (thumbSize / 2f);
        bottom = centerY;

        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(barWeightPx);
        paint.setAntiAlias(true);
        this.color = color;
        this.circleRadius = dpToPx(context, 5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws vertical ticks
     *
     * @param canvas Canvas to draw ticks on
     */
    private void drawTicks(Canvas canvas) {
        // Ticks 0..intervals-1 are drawn here; the last tick is drawn after the loop.
        for (int i = 0; i < intervals; i++) {
            float startNX = i * tickSpacing + left;
            // Only ticks strictly between the two indices are black. When left == right, none are.
            if (i > seekBar.getLeftIndex() && i < seekBar.getRightIndex()) {
                paint.setColor(Color.BLACK);//修改组件线条颜色
            } else {
                paint.setColor(color);
            }

            if (i == 0) {
                // top is centerY - thumbSize/2, so this y works out to centerY: (c - 5 + c + 5) /
                // 2 = c.
                canvas.drawCircle(startNX, (top + (centerY + thumbSize / 2)) / 2, circleRadius, paint);
            } else {
                canvas.drawLine(startNX, top, startNX, bottom, paint);
            }
        }


        // The end circle uses whatever colour the final loop iteration set.
        canvas.drawCircle(right, (top + (centerY + thumbSize / 2)) / 2, circleRadius, paint);
    }

    /**
     * Draw the entire tick bar on the canvas
     *
     * @param canvas Canvas to draw this object on
     */
    void draw(Canvas canvas) {
        // draw the entire bar

        paint.setColor(color);
        canvas.drawLine(left, centerY, right, centerY, paint);

        // draw ticks
        drawTicks(canvas);
    }

    /**
     * @return Left x position of the tick bar
     */
    float getStart() {
        return left;
    }

    /**
     * Get the position along the tick bar for a given thumb index.
     *
     * @param thumb A thumb on the RangeBar.
     * @return The x value position of the center of the thumb in pixels.
     */
    float getPositionFor(Thumb thumb) {
        int index = getIndexOf(thumb);
        return left + (index * tickSpacing);
    }

    /**
     * Get the closest tick index from the x position of a thumb.
     *
     * @param thumb The value of the thumb's center x.
     * @return The thumb's nearest tick index, from 0 to mTickCount - 1
     */
    int getIndexOf(Thumb thumb) {
        final float thumbX = thumb.getPosition();
        // Adds half a spacing, then truncates, which rounds to the nearest tick. With left 20,
        // spacing 100 and x 175: (175 - 20 + 50) / 100 = 2.05, giving 2. The result is not
        // clamped, so callers keep x within the bar.
        return (int) ((thumbX - left + tickSpacing / 2f) / tickSpacing);
    }

    /**
     * @return The x position of the tick bar's right endpoint.
     */
    float getEnd() {
        return right;
    }

    public void setSeekBar(SlidingSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
