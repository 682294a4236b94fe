/*
 * Draws its own boxes and dots in place of the typed text: input is capped at six characters, the
 * cursor and the system keyboard are turned off, and onDraw repaints from the current text length.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit code field drawn as six boxes with a dot for each digit typed.
 */
public class SplitEditText extends AppCompatEditText {
    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LengthFilter drops any character past the sixth, so the dot count in onDraw never
        // exceeds the box count.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setShowSoftInputOnFocus(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each box takes a sixth of the width: at 600 px wide a box is 100, box 2 spans 204 to 296
        // after the 4 px inset, and its dot sits at x 250 with radius 12.5.
        float box = getWidth() / (float) LENGTH;
        // super.onDraw is never called, so the characters themselves are not painted; only the
        // length of the text decides how many dots show.
        int typed = getText() == null ? 0 : getText().length();
        paint.setStrokeWidth(2f);
        for (int i = 0; i < LENGTH; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#CCCCCC"));
            canvas.drawRect(i * box + 4, 4, (i + 1) * box - 4, getHeight() - 4, paint);
            if (i < typed) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.parseColor("#333333"));
                canvas.drawCircle((i + 0.5f) * box, getHeight() / 2f, box / 8f, paint);
            }
        }
    }
}
