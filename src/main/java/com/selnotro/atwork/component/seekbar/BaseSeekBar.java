/*
 * Holds the appearance settings shared by seek bars: tick count, bar and connecting-line weight
 * and color, thumb radius and thumb colors. Values start from the field defaults and may be
 * replaced from XML through loadAttributes, which SlidingSeekBar calls from its attribute
 * constructors. They are written to a Bundle on state save and read back on restore. Measuring
 * falls back to 500 by 100 px when the parent leaves the size open. getYPos gives the vertical
 * center that subclasses draw along.
 */
package com.selnotro.atwork.component.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.seekbar.sliding.listener.OnRangeBarChangeListener;

public class BaseSeekBar extends View {


    /**
     * Single listener slot: setting a new one replaces the old. SlidingSeekBar checks for null
     * before each callback, so null means no events.
     */
    protected OnRangeBarChangeListener rangeChangeListener;

    /**
     * loadAttributes here does not read a tick count, so this default of three stays until a
     * subclass sets it.
     */
    protected int tickCount = 3;
    protected float tickHeightDp = 24;
    protected float barWeight = 2;
    protected int barColor = 0xFFCCCCCC;
    protected float connectingLineWeight = 4;
    protected int connectingLineColor = 0xFFCCCCCC;
    protected float thumbRadiusDp = -1;
    protected int thumbColorNormal = 0xFFFFFFFF;
    protected int thumbColorPressed = 0xFFFFFFFF;

    public BaseSeekBar(Context context) {
        super(context);
    }

    public BaseSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads up our custom attributes and populates the widget with them
     */
    protected void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, 0, 0);
        try {
            // getDimension returns pixels already scaled by density, so tickHeightDp and
            // thumbRadiusDp hold pixel values when set from XML, while the fallback numbers are
            // kept as written.
            tickHeightDp = typedArray.getDimension(R.styleable.SeekBar_tick_height, 24);
            barWeight = typedArray.getDimension(R.styleable.SeekBar_bar_weight, 2);
            barColor = typedArray.getColor(R.styleable.SeekBar_bar_color, 0xFFCCCCCC);
            connectingLineWeight = typedArray.getDimension(R.styleable.SeekBar_connecting_line_weight, 4);
            connectingLineColor = typedArray.getColor(R.styleable.SeekBar_connecting_line_color, 0xFFCCCCCC);
            thumbRadiusDp = typedArray.getDimension(R.styleable.SeekBar_thumb_radius, -1);
            thumbColorNormal = typedArray.getColor(R.styleable.SeekBar_thumb_color_normal, 0xFFFFFFFF);
            thumbColorPressed = typedArray.getColor(R.styleable.SeekBar_thumb_color_pressed, 0xFFFFFFFF);

        } finally {
            // The finally block recycles the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * @return The number of steps in the RangeBar.
     */
    public int getTickCount() {
        return tickCount;
    }


    protected float getYPos() {
        // Half the current height, e.g. 50 for a 100 px view. It is 0 before the first layout.
        return this.getHeight() / 2f;
    }


    /**
     * Handles measuring our view
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width becomes 500 px, while AT_MOST and EXACTLY both take the offered
        // width in full.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            width = 500;
        }

        // An AT_MOST height is capped at 100 px: an offer of 300 gives 100 and an offer of 60
        // gives 60. UNSPECIFIED gives 100, and EXACTLY keeps the offered size.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(100, height);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            height = 100;
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * Handles restoring the state of our widget
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A Bundle is read as the one written by onSaveInstanceState, and any key it lacks comes
        // back as 0. Any other state goes to View unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            tickCount = bundle.getInt("TICK_COUNT");
            tickHeightDp = bundle.getFloat("TICK_HEIGHT_DP");
            barWeight = bundle.getFloat("BAR_WEIGHT");
            barColor = bundle.getInt("BAR_COLOR");
            connectingLineWeight = bundle.getFloat("CONNECTING_LINE_WEIGHT");
            connectingLineColor = bundle.getInt("CONNECTING_LINE_COLOR");
            thumbRadiusDp = bundle.getFloat("THUMB_RADIUS_DP");
            thumbColorNormal = bundle.getInt("THUMB_COLOR_NORMAL");
            thumbColorPressed = bundle.getInt("THUMB_COLOR_PRESSED");
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Handles saving the state of our widget
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The result must stay a Bundle because SlidingSeekBar casts it and adds its own keys.
        // View's own state is nested under instanceState.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("TICK_COUNT", tickCount);
        bundle.putFloat("TICK_HEIGHT_DP", tickHeightDp);
        bundle.putFloat("BAR_WEIGHT", barWeight);
        bundle.putInt("BAR_COLOR", barColor);
        bundle.putFloat("CONNECTING_LINE_WEIGHT", connectingLineWeight);
        bundle.putInt("CONNECTING_LINE_COLOR", connectingLineColor);
        bundle.putFloat("THUMB_RADIUS_DP", thumbRadiusDp);
        bundle.putInt("THUMB_COLOR_NORMAL", thumbColorNormal);
        bundle.putInt("THUMB_COLOR_PRESSED", thumbColorPressed);
        return bundle;
    }

    /**
     * Registers the given listener to receive events.
     *
     * @param onRangeChangeListener The {@link OnRangeBarChangeListener} to receive events.
     */
    public void setOnRangeBarChangeListener(OnRangeBarChangeListener onRangeChangeListener) {
        this.rangeChangeListener = onRangeChangeListener;
    }

    protected boolean isValidTickCount(int tickCount) {
        // At least two ticks are needed because SlidingSeekBar and TickTrack divide positions by
        // tickCount - 1, and a count of 1 would make that divisor zero.
        return tickCount > 1;
    }
}
