/*
 * A view that holds up to eight digit strings entered from a KeypadPopup and draws each one as an
 * asterisk over a row of eight underlines. The popup's key input calls appendDigit, its delete
 * click calls deleteLastDigit and its clear long-press calls clearDigits; each actual change
 * redraws the view and posts what -1 with the current text to the public handler. A touch-down
 * opens the popup and a cancelled touch dismisses it, while showIn attaches the popup to an
 * activity. The drawing metrics are computed once, on the first onDraw, from the view's width,
 * height and top.
 */
package cn.galtatix.lib_open.ui.lib_authcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom view which provides editing function of auth code.
 */
public class MyEditView extends View implements KeypadPopupBase.KeyInputListener {

    /**
     * Digits are stored in entry order; the initial capacity of 8 matches the limit enforced in
     * appendDigit.
     */
    private List<String> digits = new ArrayList<>(8);
    private Paint textPaint;
    private Paint linePaint;
    /**
     * 每个字符应该占用的有效长度
     */
    private int cellWidth;
    /**
     * Created in every constructor through initPopup, so it is non-null once construction
     * finishes.
     */
    private KeypadPopup popup;
    /**
     * Y position
     */
    private int baseY;

    /**
     * 下划线的长度
     */
    private int gap;

    /**
     * 下划线的内缩距离
     */
    private int inset;

    /**
     * 下划线y值
     */
    private int lineY;

    /**
     * Your handler will get what of {@link Message} of this component.
     */
    public Handler handler;

    public MyEditView(Context context) {
        super(context);
        initPopup(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup(context);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopup(context);
    }

    /**
     * Dismiss the popup window, this method should be called when you want to leave the component.
     */
    public void dismiss() {
        popup.dismiss();
    }

    /**
     * With no handler set, changes are still drawn but not reported.
     */
    private void notifyTextChanged() {
        if (handler != null) {
            handler.obtainMessage(-1, getText()).sendToTarget();
        }
    }

    @Override
    public void appendDigit(String new_digit) {
        // Input beyond the eighth digit is ignored, with no redraw and no notification.
        if (digits.size() < 8) {
            digits.add(new_digit);
            invalidate();
            notifyTextChanged();
        }
    }

    public void deleteLastDigit() {
        int index = digits.size();
        if (index > 0) {
            // The pre-decrement yields the last index: with 3 digits, index 2 is removed.
            digits.remove(--index);
            invalidate();
            notifyTextChanged();
        }
    }

    public void clearDigits() {
        int size;

        // An already empty list skips both the redraw and the what -1 notification.
        if ((size = digits.size()) > 0) {
            for (int i = size - 1; i > -1; i--) {
                digits.remove(i);
            }
            invalidate();
            notifyTextChanged();
        }
    }

    public void showIn(Activity activity) {
        popup.attach(activity);
    }

    public void showPopup() {
        // Guards against showing the popup twice when the delayed what 0 and a touch both ask for
        // it.
        if (!popup.isShowing()) {
            popup.show(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Consumes every touch event by returning true; down opens the keypad, cancel dismisses
        // it, and up does nothing.
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showPopup();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                dismiss();
                break;
        }
        return true;
    }

    public String getText() {
        // Concatenates the digits in entry order; an empty list gives "".
        StringBuilder builder = new StringBuilder(8);
        for (String s : digits) {
            builder.append(s);
        }
        return builder.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null textPaint marks the first draw; the metrics are not recomputed later, even if the
        // view's size changes.
        if (textPaint == null) {

            final int height = ViewUtils.dpToPx(getContext(), 47.0F);
            final int top = this.getTop();
            final int width = this.getWidth();
            // At the top of its parent, the text baseline sits at 47dp. Otherwise the 47dp band is
            // centred in the view's own height.
            if (top == 0) {
                this.baseY = height;
            } else {
                this.baseY = (this.getHeight() - height) / 2;
            }

            // Rounds the width down to a multiple of 8: a width of 1003 px gives 1000, so
            // cellWidth is 125.
            final int avg_width = width - width % 8;
            cellWidth = avg_width / 8;

            // text paint
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(this.getContext().getResources().getColor(R.color.black_333333));
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setStrokeWidth(5);
            // The text size equals one cell width, so each asterisk roughly fills its cell.
            textPaint.setTextSize(cellWidth);

            // line paint
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(this.getContext().getResources().getColor(R.color.gray_d7d7d7));
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 2.0F));

            // 下划线的内缩距离设置为长度的 1/3
            inset = cellWidth / 3;

            // 下划线的长度
            gap = cellWidth - inset;

            // Underlines sit 15 dp below the text baseline.
            lineY = baseY + ViewUtils.dpToPx(getContext(), 15.0F);
        }

        // With cellWidth 125: inset is 41 and gap is 84, lineEnd starts at 125 - 20 = 105 and xPos
        // at 41 / 3 * 2 = 26. The first underline runs from 20 to 105, the second from 146 to 230,
        // and so on, each 84 px long and separated by 41 px.
        int lineEnd = cellWidth - inset / 2;
        int xPos = inset / 3 * 2;

        for (int i = 0; i < 8; i++) {
            // Asterisks appear only for entered digits, and xPos advances only when one is drawn;
            // all eight underlines are always drawn.
            if (i < digits.size()) {
                canvas.drawText("*", xPos, baseY, textPaint);
                xPos += cellWidth;
            }

            if (i == 0) {
                canvas.drawLine(inset / 2, lineY, lineEnd, lineY, linePaint);
            } else {
                int lineStart = inset + lineEnd;
                lineEnd += inset + gap;
                canvas.drawLine(lineStart, lineY, lineEnd, lineY, linePaint);
            }
        }

    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        popup.setOnConfirmListener(listener);
    }

    private void initPopup(Context context) {
        // Routes the popup's delete click and clear long-press into the digit list, and its key
        // input back through appendDigit.
        popup = new KeypadPopup(context);
        popup.setOnDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLastDigit();
            }
        });
        popup.setOnClearListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clearDigits();
                return true;
            }
        });
        popup.setKeyInputListener(this);
    }

    /**
     * Binds the generic keypad base class to MyEditView.
     */
    private static class KeypadPopup extends KeypadPopupBase<MyEditView> {

        KeypadPopup(Context context) {
            super(context);
        }

    }
}
