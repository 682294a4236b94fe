/*
 * Detects a two-finger pinch and reports it to an OnScaleGestureListener. When a second finger
 * lands, it copies that event as the baseline and checks whether either finger lies within the
 * edge slop of the screen border. If neither does, it asks onScaleBegin, whose return value
 * becomes inProgress. If one does, it waits for a move with both fingers clear of the edge. While
 * a pinch is in progress, each move compares finger positions against the baseline event, and
 * onScale's return value decides whether that move becomes the new baseline. A pointer going up or
 * a cancel ends the gesture and recycles the copies.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScaleGestureDetector {
    private final Context context;
    private final OnScaleGestureListener listener;

    /**
     * The scale factor is measured against this baseline event. It is replaced only when onScale
     * returns true.
     */
    private MotionEvent prevEvent;
    private MotionEvent currEvent;

    /**
     * These hold the vectors from pointer 0 to pointer 1 in the current and baseline events.
     */
    private float currFingerDiffX;
    private float currFingerDiffY;
    private float prevFingerDiffX;
    private float prevFingerDiffY;
    private float currPressure;
    private float prevPressure;
    private float currSpan;
    private float prevSpan;
    private float focusX;
    private float focusY;
    /**
     * For the span and scale-factor fields, -1 means "not yet computed since the last
     * updateState".
     */
    private float scaleFactor;
    private boolean inProgress;

    private final float edgeSlop;
    /**
     * The right and bottom edges of the allowed area are display size minus edgeSlop, recalculated
     * at each second-finger down.
     */
    private float rightBound;
    private float bottomBound;
    private boolean edgeExceeded;

    /**
     * Converts a pointer's local x to screen space by adding pointer 0's raw-minus-local offset.
     * For example, raw 150 and local 50 give an offset of 100, so a second pointer at local 80
     * maps to 180. An invalid index yields 0 instead of throwing.
     */
    private static float getCompatX(MotionEvent event, int id)
    {
        float x = 0;
        try {
            float offset = event.getRawX() - event.getX();
            x = event.getX(id) + offset;

        } catch (IllegalArgumentException e) {
            return 0;
        }

        return x;
    }

    /**
     * Uses the same offset trick as getCompatX. An invalid index throws here, which the
     * ACTION_MOVE branch catches.
     */
    private static float getCompatY(MotionEvent event, int id)
    {
        float offset = event.getRawY() - event.getY();
        return event.getY(id) + offset;
    }

    /**
     * The stored events are pooled copies from MotionEvent.obtain, so they are recycled before
     * being dropped.
     */
    private void reset() {
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        edgeExceeded = false;
        inProgress = false;
    }

    /**
     * This requires prevEvent to be set and both events to carry at least two pointers. It
     * replaces the current copy, marks the cached span and factor values as stale with -1, and
     * stores the finger vectors and the summed pressure of the first two pointers.
     */
    private void updateState(MotionEvent event) {
        if (currEvent != null) {
            currEvent.recycle();
        }
        currEvent = MotionEvent.obtain(event);

        currSpan = -1;
        prevSpan = -1;
        scaleFactor = -1;

        final MotionEvent prev = prevEvent;

        final float px0 = prev.getX(0);
        final float py0 = prev.getY(0);
        final float px1 = prev.getX(1);
        final float py1 = prev.getY(1);
        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);

        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;

        prevFingerDiffX = pvx;
        prevFingerDiffY = pvy;
        currFingerDiffX = cvx;
        currFingerDiffY = cvy;

        final long ptime = prev.getEventTime();
        final long ctime = event.getEventTime();

        currPressure = event.getPressure(0) + event.getPressure(1);
        prevPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    public ScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        this.context = context;
        this.listener = listener;

        ViewConfiguration vc = ViewConfiguration.get(context);
        edgeSlop = vc.getScaledEdgeSlop();
    }

    /**
     * A finger vector of (30,40) gives a span of 50. The result is cached until the next
     * updateState.
     */
    public float getCurrentSpan() {
        if (currSpan == -1) {
            final float cvx = currFingerDiffX;
            final float cvy = currFingerDiffY;
            currSpan = (float) Math.sqrt(cvx * cvx + cvy * cvy);
        }
        return currSpan;
    }


    public float getPreviousSpan() {
        if (prevSpan == -1) {
            final float pvx = prevFingerDiffX;
            final float pvy = prevFingerDiffY;
            prevSpan = (float) Math.sqrt(pvx * pvx + pvy * pvy);
        }
        return prevSpan;
    }

    /**
     * A baseline span of 100 and a current span of 150 give 1.5. If the baseline span is 0, float
     * division yields Infinity or NaN.
     */
    public float getScaleFactor() {
        if (scaleFactor == -1) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Returns true for every event, whether or not a pinch is active.
     */
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();

        if (!inProgress) {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    rightBound = metrics.widthPixels - edgeSlop;
                    bottomBound = metrics.heightPixels - edgeSlop;
                    // reset must come before the new baseline is stored, because it recycles and
                    // clears prevEvent. updateState then reads that baseline, so this order is
                    // required.
                    reset();
                    prevEvent = MotionEvent.obtain(event);
                    updateState(event);

                    // This local stays in scope in the ACTION_MOVE case below, where it is
                    // assigned before use.
                    boolean xSliding = false;
                    final float x0 = event.getRawX();
                    final float y0 = event.getRawY();
                    final float x1 = getCompatX(event, 1);
                    final float y1 = getCompatY(event, 1);
                    boolean p0sliding = x0 < edgeSlop || y0 < edgeSlop
                            || x0 > rightBound || y0 > bottomBound;
                    boolean p1sliding = x1 < edgeSlop || y1 < edgeSlop
                            || x1 > rightBound || y1 > bottomBound;

                    // A finger inside the edge strip postpones the gesture. ACTION_MOVE then
                    // rechecks both fingers.
                    if (p0sliding && p1sliding) {
                        edgeExceeded = true;
                    } else if (p0sliding) {
                        edgeExceeded = true;
                    } else if (p1sliding) {
                        edgeExceeded = true;
                    } else {
                        edgeExceeded = false;
                        // If onScaleBegin returns false, the detector stays idle until another
                        // finger goes down.
                        inProgress = listener.onScaleBegin(this);
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only a gesture postponed at the edge is rechecked on a move.
                    if (!edgeExceeded) {
                        break;
                    }
                    // The pointer-1 lookups can throw IllegalArgumentException when the event has
                    // fewer pointers. The exception is swallowed and the state is left unchanged.
                    try {
                        final float edgeSlop = this.edgeSlop;
                        final float rightSlop = rightBound;
                        final float bottomSlop = bottomBound;
                        final float x0Moved = event.getRawX();
                        final float y0Moved = event.getRawY();
                        final float x1Moved = getCompatX(event, 1);
                        final float y1Moved = getCompatY(event, 1);
                        xSliding = x0Moved < edgeSlop || y0Moved < edgeSlop
                                || x0Moved > rightSlop || y0Moved > bottomSlop;
                        boolean xSliding1 = x1Moved < edgeSlop || y1Moved < edgeSlop
                                || x1Moved > rightSlop || y1Moved > bottomSlop;

                        // The gesture begins once both fingers are clear of the edge strip. In any
                        // other case it keeps waiting.
                        if (!xSliding && !xSliding1) {
                            edgeExceeded = false;
                            inProgress = listener.onScaleBegin(this);
                        } else if (xSliding && xSliding1) {
                            break;
                        } else if (xSliding) {
                            break;
                        } else if (xSliding1) {
                            break;
                        }
                        else {
                            break;
                        }
                    } catch (IllegalArgumentException e) {
                    }

                    break;
            }

        } else {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    updateState(event);

                    // The focus is the midpoint of the two fingers in view-local coordinates, not
                    // screen coordinates.
                    focusX = (event.getX(0) + event.getX(1)) / 2.0f;
                    focusY = (event.getY(0) + event.getY(1)) / 2.0f;

                    // A move whose summed pressure falls to 0.67 of the baseline or lower skips
                    // onScale. For example, a baseline of 1.0 and a current value of 0.6 give 0.6,
                    // so the move is skipped.
                    final float scale = currPressure / prevPressure;
                    boolean updatePrevious = false;

                    final float pt = 0.67f;
                    if (scale > pt) {
                        updatePrevious = listener.onScale(this, focusX, focusY);
                    }

                    // Making this event the baseline means the next factor is measured from here.
                    // Keeping the old baseline makes the factor cumulative.
                    if (updatePrevious) {
                        prevEvent.recycle();
                        prevEvent = MotionEvent.obtain(event);
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // ACTION_POINTER_UP still includes the lifting finger, so both pointer indices
                    // are valid for updateState.
                    updateState(event);
                    if (!edgeExceeded) {
                        listener.onScaleEnd(this);
                    }
                    reset();
                    break;

                // A cancel ends the gesture without reading pointer positions.
                case MotionEvent.ACTION_CANCEL:
                    if (!edgeExceeded) {
                        listener.onScaleEnd(this);
                    }
                    reset();
                    break;
            }
        }

        return true;
    }

    /**
     * onScaleBegin's return value decides whether a pinch starts. onScale's return value decides
     * whether the current event replaces the baseline.
     */
    public interface OnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector,float focusX,float focusY);
        public boolean onScaleBegin(ScaleGestureDetector detector);
        public void onScaleEnd(ScaleGestureDetector detector);
    }

    /**
     * By default, a gesture is accepted and the baseline is never advanced, so getScaleFactor
     * stays relative to the event that started the pinch.
     */
    public static class SimpleScaleListener implements OnScaleGestureListener {
        public boolean onScale(ScaleGestureDetector detector,float focusX,float focusY) {
            return false;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            // Intentionally empty
        }
    }
}
