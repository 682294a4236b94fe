/*
 * Draws a vertical index of letters, A to Z plus "#" by default, and turns touches into letter
 * selections. onDraw derives the row height and top offset from the view's height and caches them;
 * dispatchTouchEvent maps the touch y through those cached values to an index, notifies the
 * listener, and positions an optional hint TextView beside the letter. On ACTION_UP the selection
 * clears and the hint hides, so touch mapping depends on onDraw having run at least once.
 */
package com.selnotro.atwork.modules.contact.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.jalvevia.nlpcassdk.R;

public class SimpleModeSideBar extends View {
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private String[] defaultLetters = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private String[] letters = defaultLetters;

    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private int topOffset;
    private int itemHeight;
    private OnTouchingLetterChangedListener touchListener;

    private TextView hintView;

    public SimpleModeSideBar(Context context) {
        super(context);
    }

    public SimpleModeSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetters(defaultLetters);
    }

    public SimpleModeSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        OnTouchingLetterChangedListener listener = touchListener;
        // Truncating (y - topOffset) / itemHeight toward zero gives the index: with itemHeight 20
        // and topOffset 0, y = 45 gives 2.25, so index 2 ("C"); a touch up to one row above the
        // top also truncates to 0.
        int letterId = (int) (((float)((y - topOffset) / (itemHeight * letters.length))) * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(INVISIBLE);
                }
                break;

            default:
                setBackgroundResource(R.color.transparent);
                // Comparing with the previous index means the listener fires once per letter
                // entered, not on every move event within the same row.
                if (oldSelectedIndex != letterId) {
                    if (letterId >= 0 && letterId >= 0 && letterId < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[letterId]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[letterId]);
                            // The hint is moved to the bottom edge of the selected row plus 80dp,
                            // minus its own height and 1dp; for itemHeight 20, topOffset 0 and
                            // index 2 that is 60px + 80dp - hint height - 1dp.
                            hintView.setTranslationY(itemHeight * (letterId + 1) + topOffset + DensityUtils.dip2px(getContext(), 80.0F) - hintView.getHeight() - DensityUtils.dip2px(BaseApplicationLike.baseContext, 1.0F));
                            hintView.setVisibility(VISIBLE);
                        }
                        selectedIndex = letterId;
                        invalidate();
                    }
                }
        }

        // Returning true for every event, including ACTION_DOWN, keeps the following move and up
        // events coming to this view.
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();
        // The row height always divides by 27, the default count, and topOffset centers the
        // letters; with 10 letters on 540px, rows are 20px and topOffset is (540 - 200) / 2 = 170.
        itemHeight = height / 27;
        topOffset = (height - (itemHeight * letters.length)) / 2;
        for (int i = 0; i < letters.length; i++) {
            // Paint settings are reapplied on each pass because paint.reset() at the end of the
            // loop clears them, which also drops the selected letter's blue bold style.
            paint.setColor(getResources().getColor(com.velbevan.newland.workplus.R.color.common_text_color));
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtils.sp2px(getContext(), 11.0F));
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(com.velbevan.newland.workplus.R.color.common_blue_bg));
                paint.setFakeBoldText(true);
            }
            float xPos = width/2 - paint.measureText(letters[i])/2;
            // The y coordinate is the text baseline at the bottom of row i, matching the index
            // arithmetic used for touches.
            float yPos = topOffset + (itemHeight * (i + 1));
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.touchListener = listener;
    }

    public void setTextView(TextView textView) {
        this.hintView = textView;
    }

}
