/*
 * Turns a single tap on a RecyclerView row into an onSimpleItemClick call with the adapter, the
 * row's view and its adapter position. Every touch is fed to a gesture detector, and
 * onInterceptTouchEvent returns false for every event, so this listener never takes a touch away
 * from the list.
 */
package com.selnotro.atwork.component.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;

/**
 * A touch listener for a list shown by a BaseQuickAdapter, that reports a tap on a row.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView recyclerView, MotionEvent event) {
        if (null == gestureDetector) {
            // The detector is built on the first event, because only then is a Context, the
            // RecyclerView's, at hand. It is kept for all later events and stays bound to the
            // RecyclerView of that first call.
            gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // Taps outside any row, and taps on a list whose adapter is not a
                    // BaseQuickAdapter, fall through as not handled.
                    if (null != child && recyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        // A row whose adapter position is not known, for example while it is being
                        // removed, reports NO_POSITION and is skipped.
                        if (RecyclerView.NO_POSITION != position) {
                            onSimpleItemClick((BaseQuickAdapter) recyclerView.getAdapter(), child, position);
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        gestureDetector.onTouchEvent(event);
        // Returning false lets the list and its rows still handle the touch themselves, so
        // scrolling keeps working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
