/*
 * Checks each touch with pointToPosition to see whether it falls on a grid item or not. A touch on
 * blank space, when a listener is set and the grid is enabled, goes first to the listener with its
 * masked action. Touches on items go straight to the normal GridView handling.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A scrolling grid whose touches on blank space, where no item is, go to the
 * OnTouchInvalidPositionListener.
 */
public class WhiteClickGridView extends GridView {

    private NotScrollGridView.OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public WhiteClickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(NotScrollGridView.OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != onTouchInvalidPositionListener && isEnabled()
                && AdapterView.INVALID_POSITION == pointToPosition((int) event.getX(), (int) event.getY())) {
            // A true result from the listener consumes the touch, and the grid's own handling is
            // skipped. On false the event goes on to GridView as usual.
            return onTouchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked()) || super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
