/*
 * Animated background that fills each pixel column down to two sine curves with one vertical
 * gradient. dispatchDraw paints both waves, advances each phase by its own step so the crests
 * drift apart, and requests the next frame, so drawing keeps looping while the view is drawn.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.jalvevia.cassdk.R;

/**
 * 绘制两条正弦波浪背景的SurfaceView
 */
public class BgWaveView  extends SurfaceView {
    public Paint paint;

    public float phase = 0;
    public float secondPhase = 0;
    /**
     * Steps are radians per frame; the different steps keep the two waves out of sync.
     */
    public float phaseStep = 0.05f;
    public float secondPhaseStep = 0.07f;

    public PaintFlagsDrawFilter drawFilter;

    /**
     * Only this constructor sets the background and makes the surface translucent and on top.
     */
    public BgWaveView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundResource(R.drawable.cassdk_bg_mid_wave);
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        initPaint();
    }

    public BgWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // One shared gradient runs from y=0 to y=400 and is clamped below that.
        paint.setShader(new LinearGradient(0, 0, 0, 400, Color.parseColor("#FF409EFF"), Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP));
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        for (int i = 0; i < getWidth(); i++) {
            // Half a sine period spans the width, so with phase 0 the edge columns reach 330 and
            // the middle one 355; y always stays within 305 to 355.
            float y = (float) (330 + 25 * Math.sin(Math.PI / getWidth() * i + phase));
            canvas.drawLine(i, 0, i, y, paint);
            float y2 = (float) (330 + 25 * Math.sin(Math.PI / getWidth() * i + secondPhase));
            canvas.drawLine(i, 0, i, y2, paint);
        }

        if (phase > Float.MAX_VALUE) {
            phase = 0;
        }
        phase += phaseStep;

        if (secondPhase > Float.MAX_VALUE) {
            secondPhase = 0;
        }
        secondPhase += secondPhaseStep;

        // Schedules the next frame about 12 ms later.
        postInvalidateDelayed(12);
        super.dispatchDraw(canvas);
    }
}
