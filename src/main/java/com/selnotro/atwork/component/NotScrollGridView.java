/*
 * onMeasure replaces the parent's height limit with a near-unlimited AT_MOST, so the grid sizes
 * itself to all its rows. onTouchEvent checks each touch against the item positions before the
 * grid's own handling runs.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A grid shown whole inside a scrolling parent: it takes the height of all its rows. A touch
 * on no item goes to the OnTouchInvalidPositionListener.
 */
public class NotScrollGridView extends GridView {

    public interface OnTouchInvalidPositionListener {
        /** @return whether the touch is consumed. */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public NotScrollGridView(Context context) {
        super(context);
    }

    public NotScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, its top two bits
        // holding the mode; AT_MOST with it lets the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled grid bypasses the listener entirely.
        if (null != onTouchInvalidPositionListener && !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (null != onTouchInvalidPositionListener) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (AdapterView.INVALID_POSITION == position) {
                // The listener gets the masked action of every touch event on no item, down, move
                // and up alike; if it returns false, the grid handles the touch as usual.
                return onTouchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked()) || super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
