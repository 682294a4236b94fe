/*
 * Paints nine dots in a 3x3 grid, filling those whose index appears in the answer array; setAnswer
 * swaps the array and asks for a redraw.
 */
package com.jalvevia.cassdk.widget.lockview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small 3x3 map of the first gesture drawn during setup.
 */
public class LockIndicatorView extends View {
    private int[] answer = new int[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicatorView(Context context) {
        this(context, null);
    }

    public LockIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnswer(int[] answer) {
        // A null answer becomes an empty array, so every dot draws grey instead of onDraw failing
        // on iteration.
        this.answer = answer == null ? new int[0] : answer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        float radius = Math.min(cellW, cellH) / 4f;
        for (int i = 0; i < 9; i++) {
            boolean on = false;
            // Index i sits at column i % 3 and row i / 3, so 5 is row 1, column 2; values outside
            // 0 to 8 light nothing and duplicates change nothing.
            for (int a : answer) on |= a == i;
            paint.setColor(on ? Color.parseColor("#2F6BFF") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle((i % 3 + 0.5f) * cellW, (i / 3 + 0.5f) * cellH, radius, paint);
        }
    }
}
