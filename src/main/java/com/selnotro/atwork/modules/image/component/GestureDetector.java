/*
 * Turns a stream of touch events into tap, press, long-press, scroll, fling and double-tap
 * callbacks on the supplied listeners. onTouchEvent is the single entry point; it records each
 * event in a velocity tracker and keeps state across calls (the copied down event, the previous up
 * event and flags such as alwaysInTapRegion). Timed gestures rely on a private Handler: a down
 * posts message 1 (show press), 2 (long press) and 3 (tap-confirmation timeout), and later moves,
 * ups or a cancel remove them. When those messages fire, GestureHandler calls back into the outer
 * detector and reads the same shared fields.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 手势库
 */
public class GestureDetector {

    public static final String TAG = "GestureDetector";

    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /**
     * Squared pixel distances, so that movement checks compare squared offsets and need no square
     * root.
     */
    private int touchSlopSquare;
    private int doubleTapSlopSquare;
    private int tapSlopSquare;
    private int minimumFlingVelocity;
    private int maximumFlingVelocity;

    /**
     * Position from which the next scroll distance is measured; reset on each down and after each
     * reported scroll.
     */
    private float downFocusX;
    private float downFocusY;

    private boolean stillDown;
    private boolean inDoubleTapGesture;
    private boolean inLongPress;

    /**
     * True from a down until the finger moves beyond touch slop; while true, an up counts as a tap
     * rather than a fling.
     */
    private boolean alwaysInTapRegion;
    /**
     * Cleared when the first tap moves beyond tapSlopSquare, which stops that tap from starting a
     * double tap.
     */
    private boolean doubleTapAllowed;
    private boolean longpressEnabled;
    private boolean deferConfirmSingleTap;

    /**
     * Private copies obtained with MotionEvent.obtain, because the system may reuse the event
     * objects it passes in; each copy is recycled when it is replaced.
     */
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;


    private VelocityTracker velocityTracker;

    private final GestureDetector.OnGestureListener listener;
    private OnDoubleTapListener doubleTapListener;
    private final Handler handler;


    public GestureDetector(Context context, OnGestureListener listener) {
        this(context, listener, null);
    }

    public GestureDetector(Context context, OnGestureListener listener, Handler handler) {
        this(context, listener, handler, true);
    }


    /**
     * The last argument is accepted but not read.
     */
    public GestureDetector(Context context, OnGestureListener listener, Handler handler, boolean unused) {
        if(handler != null) {
            this.handler = new GestureDetector.GestureHandler(handler);
        } else {
            this.handler = new GestureDetector.GestureHandler();
        }

        this.listener = listener;
        // A listener that also implements OnDoubleTapListener, such as SimpleGestureListener, gets
        // double-tap callbacks without a separate registration.
        if(listener instanceof OnDoubleTapListener) {
            this.setOnDoubleTapListener((OnDoubleTapListener)listener);
        }

        this.init(context, unused);
    }

    /**
     * init threshold
     * @param context
     * @param unused ignored; long press is always enabled
     */
    private void init(Context context, boolean unused) {
        // The field is checked after it has been assigned, so a null listener makes the
        // constructor throw.
        if(this.listener == null) {
            throw new NullPointerException("OnGestureListener must not be null");
        }

        this.longpressEnabled = true;
        int touchSlop;
        int doubleTapSlop;
        int doubleTapTouchSlop;

        // Without a context the unscaled static values are used; the double-tap slop derives from
        // touchSlop and the double-tap touch slop is fixed.
        if(context == null) {
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapSlop = touchSlop + 2;
            doubleTapTouchSlop = 100;
            this.minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            this.maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        } else {

            ViewConfiguration doubleTapSlopSquare = ViewConfiguration.get(context);
            touchSlop = doubleTapSlopSquare.getScaledTouchSlop();
            doubleTapTouchSlop = doubleTapSlopSquare.getScaledDoubleTapSlop();
            this.minimumFlingVelocity = doubleTapSlopSquare.getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = doubleTapSlopSquare.getScaledMaximumFlingVelocity();
            doubleTapSlop = 18;
        }

        // Example: a touch slop of 8 gives touchSlopSquare 64, and the context path's fixed 18
        // gives tapSlopSquare 324.
        this.touchSlopSquare = touchSlop * touchSlop;
        this.tapSlopSquare = doubleTapSlop * doubleTapSlop;
        this.doubleTapSlopSquare = doubleTapTouchSlop * doubleTapTouchSlop;
    }

    public void setOnDoubleTapListener(OnDoubleTapListener onDoubleTapListener) {
        this.doubleTapListener = onDoubleTapListener;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;

        // Holds the raw action value, including pointer-index bits, which are masked off below.
        int pointerId = motionEvent.getAction();
        float y = motionEvent.getY();
        float x = motionEvent.getX();

        // velocity tracker
        if (velocityTracker == null) {
            // The tracker is recycled and set to null on every up and cancel, so it is obtained
            // again for the next gesture.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(motionEvent);

        // Pointer-down and pointer-up actions from extra fingers match none of the branches below
        // and are ignored.
        int action = pointerId & MotionEvent.ACTION_MASK;

        // single touch down
        if(action == MotionEvent.ACTION_DOWN) {
            // double tap
            if(this.doubleTapListener != null) {
                // A pending message 3 means the previous tap is still inside its double-tap
                // window; it is removed so that tap is not also confirmed as a single tap.
                boolean hadNoTapMessage = this.handler.hasMessages(3);
                if(hadNoTapMessage) {
                    this.handler.removeMessages(3);
                }

                // Arguments are the first tap's down, its up and the new down; this runs before
                // doubleTapAllowed is reset below, so it still sees the first tap's value.
                if(this.currentDownEvent != null && this.previousUpEvent != null && hadNoTapMessage && this.isConsideredDoubleTap(this.currentDownEvent, this.previousUpEvent, motionEvent)) {
                    this.inDoubleTapGesture = true;
                    handled |= this.doubleTapListener.onDoubleTap(this.currentDownEvent);
                    handled |= this.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else {
                    // delay receive double tap check event
                    this.handler.sendEmptyMessageDelayed(3, (long)DOUBLE_TAP_TIMEOUT);
                }
            }

            downFocusX = x;
            downFocusY = y;
            if(currentDownEvent != null) {
                currentDownEvent.recycle();
            }
            this.currentDownEvent = MotionEvent.obtain(motionEvent);
            alwaysInTapRegion = true;
            doubleTapAllowed = true;
            stillDown = true;
            inLongPress = false;
            deferConfirmSingleTap = false;

            if(longpressEnabled) {
                this.handler.removeMessages(2);
                // Long press fires TAP_TIMEOUT + LONG_PRESS_TIMEOUT after the down time unless a
                // move beyond slop, an up or a cancel removes it.
                this.handler.sendEmptyMessageAtTime(2, currentDownEvent.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
            }

            this.handler.sendEmptyMessageAtTime(1, currentDownEvent.getDownTime() + TAP_TIMEOUT);
            handled |= listener.onDown(motionEvent);
        } else if(action == MotionEvent.ACTION_MOVE) {
            // Once a long press has fired, moves are ignored until the finger lifts.
            if(inLongPress) {
                Log.d(TAG, "gesture move break");
            } else {
                // Positive when the finger moves left or up: down at x 100 and now at 90 gives
                // scrollX 10.
                float scrollX = downFocusX - x;
                float scrollY = downFocusY - y;
                if(inDoubleTapGesture) {
                    handled |= this.doubleTapListener.onDoubleTapEvent(motionEvent);
                } else if(alwaysInTapRegion) {
                    // Measured from the original down, not from the last scroll point, so small
                    // moves add up until they pass the slop.
                    int deltaX = (int) (x - currentDownEvent.getX());
                    int deltaY = (int) (y - currentDownEvent.getY());
                    int distance = (deltaX * deltaX + deltaY * deltaY);
                    // Example with touchSlopSquare 64: offsets of 6 and 6 give 72, so scrolling
                    // starts and the pending press and tap messages are cancelled.
                    if(distance > touchSlopSquare) {
                        handled = listener.onScroll(currentDownEvent, motionEvent, scrollX, scrollY);
                        downFocusX = x;
                        downFocusY = y;
                        alwaysInTapRegion = false;
                        handler.removeMessages(3);
                        handler.removeMessages(1);
                        handler.removeMessages(2);
                    }

                    if(distance > tapSlopSquare) {
                        doubleTapAllowed = false;
                    }
                } else if(Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                    handled = listener.onScroll(currentDownEvent, motionEvent, scrollX, scrollY);
                    downFocusX = x;
                    downFocusY = y;
                }
            }
        } else if(action == MotionEvent.ACTION_UP) {
            stillDown = false;
            MotionEvent currentUpEvent = MotionEvent.obtain(motionEvent);
            if(inDoubleTapGesture) {
                handled |= this.doubleTapListener.onDoubleTapEvent(motionEvent);
            } else if(inLongPress) {
                // Lifting after a long press produces no tap, fling or confirmation.
                handler.removeMessages(3);
                inLongPress = false;
            } else if(alwaysInTapRegion) {
                handled = listener.onSingleTapUp(motionEvent);
                // Set when message 3 fired while the finger was still down, so the single-tap
                // confirmation is delivered now, on lift.
                if(deferConfirmSingleTap && this.doubleTapListener != null) {
                    this.doubleTapListener.onSingleTapConfirmed(motionEvent);
                }
            } else {
                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocities are in pixels per second, each limited in magnitude to
                // maximumFlingVelocity; a fling needs either axis above the minimum.
                velocityTracker.computeCurrentVelocity(1000, (float) maximumFlingVelocity);
                float yVelocity = velocityTracker.getYVelocity();
                float xVelocity = velocityTracker.getXVelocity();

                if (Math.abs(yVelocity) > minimumFlingVelocity || Math.abs(xVelocity) > minimumFlingVelocity) {
                    handled = listener.onFling(currentDownEvent, motionEvent, xVelocity, yVelocity);
                }
            }

            // Receives the stored down event, not the up event, and its return value is not added
            // to the result.
            listener.onUp(currentDownEvent);
            if(previousUpEvent != null) {
                previousUpEvent.recycle();
            }

            // Kept so the next down can be compared against it for a double tap.
            previousUpEvent = currentUpEvent;
            velocityTracker.recycle();
            velocityTracker = null;
            inDoubleTapGesture = false;
            // Message 3 is left pending so that the tap can still be confirmed or turned into a
            // double tap.
            handler.removeMessages(1);
            handler.removeMessages(2);
        } else if(action == MotionEvent.ACTION_CANCEL) {
            cancel();
        }

        return handled;
    }

    /**
     * Example with doubleTapSlopSquare 10000: downs at (50,50) and (110,120) give 3600 + 4900 =
     * 8500, which is below the limit, so this is a double tap if the second down comes within
     * DOUBLE_TAP_TIMEOUT of the first up.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstTap, MotionEvent secondTap, MotionEvent currentEvent) {
        if(!doubleTapAllowed) {
            return false;
        } else if(currentEvent.getEventTime() - secondTap.getEventTime() > (long)DOUBLE_TAP_TIMEOUT) {
            return false;
        } else {
            int deltaX = (int)firstTap.getX() - (int)currentEvent.getX();
            int deltaY = (int)firstTap.getY() - (int)currentEvent.getY();
            return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare;
        }
    }

    private void dispatchLongPress() {
        // A long press cancels any pending single-tap confirmation.
        handler.removeMessages(3);
        inLongPress = true;
        listener.onLongPress(currentDownEvent);
    }

    /**
     * Clears every pending message and all gesture flags, so no delayed callback fires after a
     * cancel.
     */
    private void cancel() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        velocityTracker.recycle();
        velocityTracker = null;
        inDoubleTapGesture = false;
        stillDown = false;
        if (inLongPress) {
            inLongPress = false;
        }
    }



    private class GestureHandler extends Handler {

        /**
         * Binds to the constructing thread's Looper, so the delayed callbacks run on that thread.
         */
        GestureHandler() {
        }

        GestureHandler(Handler handler) {
            // Uses the given handler's Looper, so the callbacks run on that handler's thread.
            super(handler.getLooper());
        }

        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    listener.onShowPress(currentDownEvent);
                    return;
                case 2:
                    dispatchLongPress();
                    return;
                case 3:
                    // If the finger is still down when the double-tap timeout ends, the
                    // confirmation is deferred until it lifts.
                    if(GestureDetector.this.doubleTapListener != null) {
                        if(!stillDown) {
                            GestureDetector.this.doubleTapListener.onSingleTapConfirmed(currentDownEvent);
                        } else {
                            deferConfirmSingleTap = true;
                        }
                    }

                    return;
                default:
                    // Only codes 1 to 3 are posted by the detector.
                    throw new RuntimeException("Unknown message " + msg);
            }
        }
    }


    public interface OnDoubleTapListener {
        boolean onSingleTapConfirmed(MotionEvent motionEvent);
        boolean onDoubleTap(MotionEvent motionEvent);
        boolean onDoubleTapEvent(MotionEvent motionEvent);
    }

    public interface OnGestureListener {
        boolean onDown(MotionEvent motionEvent);
        void onShowPress(MotionEvent motionEvent);
        boolean onSingleTapUp(MotionEvent motionEvent);
        boolean onScroll(MotionEvent currentDown, MotionEvent currentMove, float distanceX, float distanceY);
        void onLongPress(MotionEvent motionEvent);
        boolean onFling(MotionEvent currentDown, MotionEvent currentFling, float xVelocity, float yVelocity);
        boolean onUp(MotionEvent motionEvent);
    }

    /**
     * Implements both interfaces with callbacks that do nothing and return false, so a subclass
     * overrides only the events it needs.
     */
    public static class SimpleGestureListener implements OnGestureListener, OnDoubleTapListener {
        public SimpleGestureListener() {
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onShowPress(MotionEvent e) {
        }

        public boolean onDown(MotionEvent e) {
            return false;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        public boolean onUp(MotionEvent e) {
            return false;
        }

        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }
}
