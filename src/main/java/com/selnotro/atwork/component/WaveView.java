package com.selnotro.atwork.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Rings that spread from the centre while voice is being taken in: each grows from the initial to
 * the maximum radius in {@link #setSpeed speed} ms, fading out; a new one starts every speed / 3 ms.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The start times of the rings on show. */
    private final List<Long> ringStarts = new ArrayList<>();

    private float initialRadius;

    private float maxRadius;

    private int baseAlpha = 255;

    private long speed = 1000;

    private boolean running;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);
    }

    public void setInitialRadius(int initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** The opacity, 0 to 255, a ring starts with. */
    public void setAlpha(int alpha) {
        baseAlpha = alpha;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (!running) {
            running = true;
            ringStarts.clear();
            invalidate();
        }
    }

    /** No new ring starts; those on show spread to their end. */
    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (running && (ringStarts.isEmpty() || now - ringStarts.get(ringStarts.size() - 1) >= speed / 3)) {
            ringStarts.add(now);
        }
        List<Long> ended = new ArrayList<>();
        for (Long start : ringStarts) {
            float progress = (now - start) / (float) speed;
            if (progress >= 1) {
                ended.add(start);
                continue;
            }
            paint.setAlpha((int) (baseAlpha * (1 - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        ringStarts.removeAll(ended);
        if (running || !ringStarts.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
