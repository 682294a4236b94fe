package com.selnotro.atwork.modules.bing.component.circleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress (0 to 100) grows.
 */
public class DonutProgress extends View {

    private static final int MAX = 100;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF ring = new RectF();

    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setColor(Color.rgb(66, 165, 245));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.rgb(224, 224, 224));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = finishedPaint.getStrokeWidth() / 2;
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ring, 0, 360, false, unfinishedPaint);
        canvas.drawArc(ring, -90, progress * 360f / MAX, false, finishedPaint);
    }
}
