/*
 * An EditText that hides its own text and cursor and instead draws maxLength cells with one filled
 * dot per entered character. Style 0 draws bordered boxes with the next cell highlighted, and
 * style 1 draws underlines. The constructor reads attributes and builds paints before a length
 * filter caps input at maxLength. onSizeChanged derives the cell geometry that onDraw uses. Each
 * text change updates the dot count and the highlighted cell, notifies the done listener and the
 * compare listener once the length reaches maxLength, and then redraws.
 */
package com.selnotro.atwork.modules.wallet.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

public class PayPsdInputView extends EditText {

    private Context context;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Attributes must be read before the paints are built, because the paints copy the colors
        // and borderWidth at creation time.
        initAttributes(attrs);
        initPaints();

        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // The filter is built after the attributes are read, so the cap uses the configured
        // maxLength rather than the default of 6.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private int dotRadius = 10;
    private Paint dotPaint;
    private int dotColor = Color.BLACK;
    private int inputLength = 0;
    private int maxLength = 6;


    private Paint linePaint;
    private int lineColor = Color.GRAY;

    private Paint dividerPaint;
    private float cellHalfWidth;
    private float centerY;
    private float lastCellX;
    private int dividerLength;

    private Paint borderPaint;
    private int borderColor = Color.GRAY;
    private int borderWidth = 1;
    private int cellWidth;

    private int height;
    private int width;
    private int strokeColor = Color.GRAY;
    private int selectedColor = Color.WHITE;
    private RectF boundsRect = new RectF();
    private RectF cellRect = new RectF();
    private int style = 0;
    private int cornerRadius = 0;


    private OnPasswordInputDoneListener doneListener;
    private OnPasswordListener compareListener;


    /**
     * Attributes are read by position within the PayPsdInputView styleable, so the indexes must
     * match that styleable's declaration order. Any attribute that is absent keeps its field
     * default.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        maxLength = array.getInt(5, maxLength);
        dotColor = array.getColor(1, dotColor);
        lineColor = array.getColor(0, lineColor);
        dotRadius = array.getDimensionPixelOffset(7, dotRadius);
        borderWidth = array.getDimensionPixelSize(3, borderWidth);
        strokeColor = array.getColor(2, strokeColor);
        style = array.getInt(6, style);
        cornerRadius = array.getDimensionPixelOffset(8, cornerRadius);
        selectedColor = array.getColor(4, selectedColor);
        array.recycle();
    }


    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);

        return paint;
    }


    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        linePaint = createPaint(2, Paint.Style.FILL, lineColor);

        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        // Inner dividers use the configured borderWidth as stroke width, while the outer border is
        // fixed at 3.
        dividerPaint = createPaint(borderWidth, Paint.Style.FILL, borderColor);
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Gives the center of cell i. For width 600 and maxLength 6, cellHalfWidth is 50 and
            // the centers are 50, 150, … 550; each underline is dividerLength (75) wide and sits
            // at y = height.
            float currentX = cellHalfWidth + i * 2 * cellHalfWidth;
            lastCellX = currentX;
            canvas.drawLine(currentX - dividerLength / 2, height, currentX + dividerLength / 2, height, linePaint);
        }
    }

    private void drawSelectedCell(Canvas canvas, int selectedIndex) {
        // -1 is also the int value of Color.WHITE, the default, so with no selectedColor attribute
        // no cell is highlighted.
        if (-1 == selectedColor) {
            return;
        }

        // Once all cells are filled, lastChangedEnd equals maxLength and no cell is highlighted.
        if (selectedIndex > (maxLength - 1)) {
            return;
        }

        // Cell index i spans cellWidth*i to cellWidth*(i+1); e.g. with cellWidth 100 and index 2
        // the span is 200 to 300.
        cellRect.set(cellWidth * selectedIndex, 0, cellWidth * (selectedIndex + 1), height);
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, selectedColor));
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < inputLength; i++) {
            float currentX = cellHalfWidth + i * 2 * cellHalfWidth;
            canvas.drawCircle(currentX, centerY, dotRadius, dotPaint);
        }
    }

    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(boundsRect, cornerRadius, cornerRadius, borderPaint);
        // Draws maxLength - 1 vertical dividers at multiples of cellWidth inside the rounded outer
        // border.
        for (int i = 0; i < maxLength - 1; i++) {
            int index = i + 1;
            canvas.drawLine(cellWidth * index, 0, cellWidth * index, height, dividerPaint);
        }
    }

    public String getPasswordString() {
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A style other than 0 or 1 draws only the dots.
        switch (style) {
            case 0:
                drawBorder(canvas);
                drawSelectedCell(canvas, lastChangedEnd);
                break;
            case 1:
                drawUnderlines(canvas);
                break;
        }
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        // A collapsed caret is pushed to the end so typing and deleting always act on the last
        // character; a ranged selection is left as it is.
        if (start == end) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
        width = w;
        // Integer division leaves the remainder unused, e.g. w = 605 and maxLength 6 give
        // cellWidth 100 and cellHalfWidth 50, so the last 5px to the right of the last cell stay
        // empty.
        cellWidth = w / maxLength;
        cellHalfWidth = w / maxLength / 2;
        centerY = h / 2;
        dividerLength = w / (maxLength + 2);

        boundsRect.set(0, 0, w, h);
    }

    private int lastChangedEnd = 0;

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Typing the third character gives start 2 and lengthAfter 1, so the value is 3 and the
        // fourth cell is highlighted. Deleting it gives start 2 and lengthAfter 0, so the value is
        // 2.
        lastChangedEnd = start + lengthAfter;

        inputLength = text.toString().length();

        // Fires on every change that leaves the text at full length, not only the first one.
        if (null != doneListener && inputLength == maxLength) {

            LogUtil.debug("input pay   ->   input done");
            doneListener.onDone(getPasswordString());
        }

        // Only comparePassword is checked, so a non-null password must come with a non-null
        // listener. The comparison uses the trimmed text and TextUtils.equals.
        if ((null != comparePassword) && inputLength == maxLength) {
            if (TextUtils.equals(comparePassword, getPasswordString())) {
                compareListener.onEqual(getPasswordString());
            } else {
                compareListener.onDifference();
            }
        }

        // Redraws so onDraw picks up the new dot count and highlighted cell.
        invalidate();
    }

    private String comparePassword = null;

    /**
     * Passing a null password turns the comparison off.
     */
    public void setComparePassword(String password, OnPasswordListener listener) {
        this.comparePassword = password;
        compareListener = listener;
    }

    public void setOnPasswordInputDoneListener(OnPasswordInputDoneListener listener){
        doneListener = listener;
    }

    public interface OnPasswordInputDoneListener {
        void onDone(String password);
    }

    public interface OnPasswordListener {
        void onEqual(String password);

        void onDifference();
    }

}
