package com.selnotro.atwork.component.seekbar.sliding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.seekbar.BaseSeekBar;
import com.selnotro.atwork.component.seekbar.ConnectingLine;
import com.selnotro.atwork.component.seekbar.sliding.listener.OnRangeBarChangeListener;

/**
 * The {@link SlidingSeekBar} view allows for a two-range selector to be set by
 * the user. Similar to the NumberPicker, implementers can specify the tick
 * count, as well as the index of the slot the left and right pins are in.
 */
public class SlidingSeekBar extends BaseSeekBar {


    // Bar attributes.
    private Thumb leftThumb;
    private Thumb rightThumb;
    private TickTrack tickTrack;
    private ConnectingLine connectingLine;

    // Thumb attributes.
    private int thumbImageNormal = R.mipmap.icon_map_term_timer_bar;
    private int thumbImagePressed = R.mipmap.icon_map_term_timer_bar;
    /**
     * Stays true until a thumb is pressed or indices are set. While it is true, setTickCount
     * resets the indices to the full range.
     */
    private boolean firstSetTickCount = true;

    // Store the thumb indices
    private int leftIndex = 0;
    /**
     * Evaluated at field initialisation with the base default tickCount of 3, so this starts at 2.
     */
    private int rightIndex = tickCount - 1;


    /**
     * Attributes are not loaded here, so the field defaults apply.
     */
    public SlidingSeekBar(Context context) {
        super(context);
    }

    public SlidingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public SlidingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * @return The index of the left pin
     */
    public int getLeftIndex() {
        return leftIndex;
    }

    /**
     * @return The index of the right pin
     */
    public int getRightIndex() {
        return rightIndex;
    }

    /**
     * Recalculates all of the RangeBar attributes for the current
     * RangeBar instance.
     */
    private void updateTickTrack() {
        // Create a new bar
        tickTrack = new TickTrack(getContext(), getMarginLeft(), getYPos(), getBarLength(), tickCount,
                tickHeightDp, barWeight, barColor);
        tickTrack.setSeekBar(this);

        // Refresh the ui
        invalidate();
    }

    private void updateConnectingLine() {
        connectingLine = new ConnectingLine(getContext(), getYPos(), connectingLineWeight, connectingLineColor);
        invalidate();
    }

    /**
     * Thumbs are rebuilt before the margin is read, so the margin reflects the new thumb's size.
     */
    private void updateThumbs() {
        Context context = getContext();
        float y = getYPos();

        leftThumb = new Thumb(context, y, thumbColorNormal, thumbColorPressed, thumbRadiusDp,
                thumbImageNormal, thumbImagePressed);

        rightThumb = new Thumb(context, y, thumbColorNormal, thumbColorPressed, thumbRadiusDp,
                thumbImageNormal, thumbImagePressed);

        float margin = getMarginLeft();
        float barLength = getBarLength();

        // Initialize thumbs to the desired indices
        leftThumb.setX(margin + (float) leftIndex / (float) (tickCount - 1) * barLength);
        rightThumb.setX(margin + (float) rightIndex / (float) (tickCount - 1) * barLength);

        invalidate();
    }

    /**
     * Checks if the given indices can be used to create a range bar.
     *
     * @param leftThumbIndex  The left index.
     * @param rightThumbIndex The right index.
     * @return If the indices are invalid for creating a range bar.
     */
    private boolean isInvalidIndices(int leftThumbIndex, int rightThumbIndex) {
        // Only the range of each index is checked; left greater than right is accepted.
        return leftThumbIndex < 0 || leftThumbIndex >= tickCount
                || rightThumbIndex < 0 || rightThumbIndex >= tickCount;
    }

    /**
     * Based on the position specified, get the thumb to move.
     *
     * @param thumb     The thumb to move.
     * @param thumbXPos The position to move it to in pixels.
     */
    private void moveThumb(Thumb thumb, float thumbXPos) {
        // A position outside the bar is ignored rather than clamped, so a fast drag past an end
        // leaves the thumb at its last in-range x.
        if (thumbXPos < tickTrack.getStart() || thumbXPos > tickTrack.getEnd()) {
            return;
        }
        thumb.setX(thumbXPos);
        // Force invalidate
        invalidate();
    }

    /**
     * @return The length of the bar in pixels
     */
    private float getBarLength() {
        // The bar is the width minus a half-thumb margin on each side: 600 wide with a half width
        // of 20 gives 560.
        return getWidth() - 2 * (getMarginLeft());
    }

    /**
     * @return The point in pixels
     */
    private float getMarginLeft() {
        // Returns 0 until thumbs exist, for example before the first onSizeChanged.
        return leftThumb != null ? leftThumb.getHalfWidth() : 0;
    }

    /**
     * Handles thumb selection.
     *
     * @param x The x value of the touch event
     * @param y The y value of the touch event
     */
    private void onThumbDown(float x, float y) {

        // When both target zones contain the touch, the left thumb is taken.
        if (!leftThumb.isPressed() && leftThumb.isInTargetZone(x, y)) {
            this.activateThumb(leftThumb);
        } else if (!leftThumb.isPressed() && rightThumb.isInTargetZone(x, y)) {
            this.activateThumb(rightThumb);
        }
    }

    private void onThumbDrag(float x) {
        if (leftThumb.isPressed()) {
            moveThumb(leftThumb, x);
        } else if (rightThumb.isPressed()) {
            moveThumb(rightThumb, x);
        }

        //Set thumb order
        if (leftThumb.getPosition() > rightThumb.getPosition()) {
            Thumb temp = leftThumb;
            leftThumb = rightThumb;
            rightThumb = temp;
        }


        // Find the closest index to our thumb
        int leftIndex = tickTrack.getIndexOf(leftThumb);
        int rightIndex = tickTrack.getIndexOf(rightThumb);

        // Only one branch can run per move. Both indices are set to the same tick, so after a drag
        // the listener receives left == right.
        if (leftIndex != this.leftIndex) {
            this.leftIndex = leftIndex;
            this.rightIndex = leftIndex;
            if (rangeChangeListener != null) {
                rangeChangeListener.onIndexChangeListener(this, this.leftIndex, this.rightIndex);
            }
        } else if (rightIndex != this.rightIndex) {
            this.leftIndex = rightIndex;
            this.rightIndex = rightIndex;
            if (rangeChangeListener != null) {
                rangeChangeListener.onIndexChangeListener(this, this.leftIndex, this.rightIndex);
            }
        }
    }


    /**
     * A pressed thumb is just snapped to a tick. Otherwise a tap moves the nearer thumb to the tap
     * point and snaps it.
     */
    private void onThumbUp(float x, float y) {
        Thumb closestThumb;

        if(leftThumb.isPressed()) {
            closestThumb = leftThumb;
            releaseThumb(closestThumb);
        } else if(rightThumb.isPressed()) {
            closestThumb = rightThumb;
            releaseThumb(closestThumb);
        } else {
            //如果在点击时有任意滑块被激活，则放弃本次点击事件
            float leftThumbDistance = Math.abs(leftThumb.getPosition() - x);
            float rightThumbDistance = Math.abs(rightThumb.getPosition() - x);
            // On equal distances the right thumb is moved.
            if (leftThumbDistance < rightThumbDistance) {
                closestThumb = leftThumb;
            } else {
                closestThumb = rightThumb;
            }
            closestThumb.setX(x);
            releaseThumb(closestThumb);

            // Find the closest index to our thumb
            int leftIndex = tickTrack.getIndexOf(leftThumb);
            int rightIndex = tickTrack.getIndexOf(rightThumb);


            // Unlike the drag path, both checks can fire here. The listener may be called twice,
            // and the second call, with the right index, decides the final values.
            if (leftIndex != this.leftIndex) {
                this.leftIndex = leftIndex;
                this.rightIndex = leftIndex;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onIndexChangeListener(this, this.leftIndex, this.rightIndex);
                }
            }

            if (rightIndex != this.rightIndex) {
                this.leftIndex = rightIndex;
                this.rightIndex = rightIndex;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onIndexChangeListener(this, this.leftIndex, this.rightIndex);
                }
            }
        }
    }

    /**
     * Redraws the newly activated thumb in pressed state.
     *
     * @param thumb The activated thumb.
     */
    private void activateThumb(Thumb thumb) {
        // Pressing a thumb ends the first-set phase, so later setTickCount calls keep in-range
        // indices.
        if (firstSetTickCount) {
            firstSetTickCount = false;
        }

        thumb.press();
        this.invalidate();
    }

    /**
     * Snaps the newly released thumb to its nearest tick and redraws it in
     * released state.
     *
     * @param thumb The released thumb.
     */
    private void releaseThumb(Thumb thumb) {
        // Snaps to the nearest tick, using the rounding in getIndexOf.
        thumb.setX(tickTrack.getPositionFor(thumb));
        thumb.release();
        invalidate();
    }

    /**
     * Calls super then loads up our custom attributes and populates the widget
     * with them
     */
    @Override
    protected void loadAttributes(Context context, AttributeSet attrs) {
        super.loadAttributes(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.selnotro.atwork.R.styleable.SeekBar, 0, 0);
        // Sets the values of the user-defined attributes based on the XML
        // attributes.
        Integer tickCount = typedArray.getInteger(com.selnotro.atwork.R.styleable.SeekBar_tick_count, 3);

        // A count below 2 keeps the previous tickCount, and the thumb image attributes are then
        // not read.
        if (isValidTickCount(tickCount)) {
            this.tickCount = tickCount;

            leftIndex = 0;
            rightIndex = this.tickCount - 1;
            // When this runs from a constructor no listener can be registered yet, so this call
            // does not fire.
            if (rangeChangeListener != null) {
                rangeChangeListener.onIndexChangeListener(this, leftIndex, rightIndex);
            }


            // Get the resource IDs
            thumbImageNormal = typedArray.getResourceId(com.selnotro.atwork.R.styleable.SeekBar_thumb_image_normal,
                    R.mipmap.icon_map_term_timer_bar);
            thumbImagePressed = typedArray.getResourceId(
                    com.selnotro.atwork.R.styleable.SeekBar_thumb_image_pressed,
                    R.mipmap.icon_map_term_timer_bar);
        }
    }

    /**
     * tickTrack, connectingLine and both thumbs are created in onSizeChanged, so drawing relies on
     * that having run first.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tickTrack.draw(canvas);
        connectingLine.draw(canvas, leftThumb, rightThumb);
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Restoring the base fields first makes setThumbIndices validate against the restored
        // tickCount.
        super.onRestoreInstanceState(state);
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            thumbImageNormal = bundle.getInt("THUMB_IMAGE_NORMAL");
            thumbImagePressed = bundle.getInt("THUMB_IMAGE_PRESSED");
            leftIndex = bundle.getInt("LEFT_INDEX");
            rightIndex = bundle.getInt("RIGHT_INDEX");
            firstSetTickCount = bundle.getBoolean("FIRST_SET_TICK_COUNT");
            // This throws if a saved index is outside the restored tick range. It also sets
            // firstSetTickCount to false.
            setThumbIndices(leftIndex, rightIndex);
            // The View's own state is nested under "instanceState", and BaseSeekBar does not
            // unwrap it.
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Keep the base state so tick count and bar attributes survive a restore
        final Bundle bundle = (Bundle) super.onSaveInstanceState();

        bundle.putInt("THUMB_IMAGE_NORMAL", thumbImageNormal);
        bundle.putInt("THUMB_IMAGE_PRESSED", thumbImagePressed);
        bundle.putInt("LEFT_INDEX", leftIndex);
        bundle.putInt("RIGHT_INDEX", rightIndex);
        bundle.putBoolean("FIRST_SET_TICK_COUNT", firstSetTickCount);
        return bundle;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Context context = getContext();

        // Calculate bar positions
        final float y = h / 2f;
        leftThumb = new Thumb(context, y, thumbColorNormal, thumbColorPressed,
                thumbRadiusDp, thumbImageNormal, thumbImagePressed);

        rightThumb = new Thumb(context, y, thumbColorNormal, thumbColorPressed,
                thumbRadiusDp, thumbImageNormal, thumbImagePressed);

        // The half thumb width is used as a margin so both thumbs stay inside the view at the bar
        // ends.
        float margin = leftThumb.getHalfWidth();
        float barLength = w - 2 * margin;
        tickTrack = new TickTrack(
                context, margin, y, barLength, tickCount, tickHeightDp, barWeight, barColor);
        // drawTicks reads the current thumb indices through this reference.
        tickTrack.setSeekBar(this);

        // Initialize thumbs to the desired indices
        leftThumb.setX(margin + (float) leftIndex / (float) (tickCount - 1) * barLength);
        rightThumb.setX(margin + (float) rightIndex / (float) (tickCount - 1) * barLength);


        // Set the thumb indices
        final int newLeftIndex = tickTrack.getIndexOf(leftThumb);
        final int newRightIndex = tickTrack.getIndexOf(rightThumb);

        if (newLeftIndex != leftIndex) {
            leftIndex = newLeftIndex;
            rightIndex = newLeftIndex;
            if (rangeChangeListener != null) {
                rangeChangeListener.onIndexChangeListener(this, leftIndex, rightIndex);
            }
        }
        if (newRightIndex != rightIndex) {
            leftIndex = newRightIndex;
            rightIndex = newRightIndex;
            if (rangeChangeListener != null) {
                rangeChangeListener.onIndexChangeListener(this, leftIndex, rightIndex);
            }
        }

        connectingLine = new ConnectingLine(context, y, connectingLineWeight, connectingLineColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no touch events.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    onThumbDown(event.getX(), event.getY());

                    return true;
                }

                case MotionEvent.ACTION_MOVE: {
                    onThumbDrag(event.getX());
                    // Once a drag moves, a scrolling parent cannot take the gesture until up or
                    // cancel releases it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // Cancel is handled like up: a pressed thumb snaps, and with no thumb pressed
                    // the nearer thumb moves to x.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    onThumbUp(event.getX(), event.getY());
                    return true;
                }


                // Any other action, including multi-touch pointer actions, is not consumed.
                default: {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Set bar color. Bar color is the original color of the slide bar.
     *
     * @param barColorHex Color in hex to set the bar color to
     */
    public void setBarColor(int barColorHex) {
        barColor = barColorHex;
        updateTickTrack();
    }

    /**
     * Set bar weight. Bar weight is the size of the line connecting to thumbs
     * in pixels.
     *
     * @param barWeightPx Size of the line.
     */
    public void setBarWeight(float barWeightPx) {
        barWeight = barWeightPx;
        updateTickTrack();
    }

    /**
     * Set connecting line color. Bar color is the active color of the slide
     * bar.
     *
     * @param connectingLineColorHex Color in hex to set the bar color to
     */
    public void setConnectingLineColor(int connectingLineColorHex) {
        connectingLineColor = connectingLineColorHex;
        updateConnectingLine();
    }

    /**
     * Set connecting line weight. Bar weight is the size of the line connecting
     * to thumbs in pixels.
     *
     * @param connectingLineWeightPx Size of the line.
     */
    public void setConnectingLineWeight(float connectingLineWeightPx) {
        connectingLineWeight = connectingLineWeightPx;
        updateConnectingLine();
    }

    /**
     * Sets the range bar thumb color of normal state. Thumb color is the color of the circles at the end
     * of the bar.
     *
     * @param thumbColorHex Hex value of the color to set
     */
    public void setThumbColorNormal(int thumbColorHex) {
        thumbColorNormal = thumbColorHex;
        updateThumbs();
    }

    /**
     * Sets the range bar thumb color of pressed state. Thumb color is the color of the circles at the end
     * of the bar.
     *
     * @param thumbColorHex Hex value of the color to set
     */
    public void setThumbColorPressed(int thumbColorHex) {
        thumbColorPressed = thumbColorHex;
        updateThumbs();
    }

    /**
     * Set the resource id to the normal thumb image.
     *
     * @param res A drawable resource id.
     */
    public void setThumbImageNormal(int res) {
        thumbImageNormal = res;
        updateThumbs();
    }

    /**
     * Set the resource id to the pressed thumb image.
     *
     * @param res A drawable resource id.
     */
    public void setThumbImagePressed(int res) {
        thumbImagePressed = res;
        updateThumbs();
    }

    /**
     * Set the thumb indices.
     *
     * @param left  The int value of the left thumb index.
     * @param right The int value of the right thumb index.
     */
    public void setThumbIndices(int left, int right) {
        // Indices must lie in 0..tickCount - 1; the relative order of left and right is not
        // checked.
        if (isInvalidIndices(left, right)) {
            throw new IllegalArgumentException(
                    "A thumb index is out of bounds. Check that it is between 0 and mTickCount - 1");
        }

        // Set thumb state
        if (firstSetTickCount) {
            firstSetTickCount = false;
        }

        leftIndex = left;
        rightIndex = right;
        updateThumbs();

        // Notify view
        invalidate();
        requestLayout();
    }

    /**
     * Sets the radius of the range bar thumb in pixels.
     *
     * @param thumbRadiusPx Size of the radius in pixels.
     */
    public void setThumbRadius(float thumbRadiusPx) {
        thumbRadiusDp = thumbRadiusPx;
        updateThumbs();
    }

    /**
     * Sets the number of ticks in the RangeBar.
     *
     * @param tickCount Integer containing the number of ticks in the RangeBar.
     */
    public void setTickCount(int tickCount) {


        // While firstSetTickCount is true the indices always reset to 0..tickCount - 1. Afterwards
        // they reset only if out of range: indices 3,3 with a new count of 3 become 0,2.
        if (isValidTickCount(tickCount)) {
            this.tickCount = tickCount;
            if (firstSetTickCount) {
                leftIndex = 0;
                rightIndex = this.tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onIndexChangeListener(this, leftIndex, rightIndex);
                }
            }

            // If the thumb indices are now out of bounds, reset them
            if (isInvalidIndices(leftIndex, rightIndex)) {
                leftIndex = 0;
                rightIndex = this.tickCount - 1;
                if (rangeChangeListener != null) {
                    rangeChangeListener.onIndexChangeListener(this, leftIndex, rightIndex);
                }
            }

            // Recreate the bar
            updateTickTrack();

            // Update the thumbs
            updateThumbs();
        } else {
            // Counts below 2 throw instead of being ignored as in loadAttributes.
            throw new IllegalArgumentException(
                    "tickCount less than 2; invalid tickCount.");
        }
    }

    /**
     * Sets the height of the ticks in the RangeBar.
     *
     * @param tickHeightDp Float containing the height of the ticks in the RangeBar.
     */
    public void setTickHeight(float tickHeightDp) {
        this.tickHeightDp = tickHeightDp;

        // Recreate the bar
        updateTickTrack();
    }

}
