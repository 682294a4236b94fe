/*
 * Overrides performClick so that, once a listener is set, a tap calls the listener in place of the
 * normal toggle. The checked state then changes only when the listener's code sets it.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A switch that, with an OnClickNotPerformToggleListener, only reports the tap: the listener
 * decides whether to toggle (usually after the server has agreed).
 */
public class WorkplusSwitchCompat extends SwitchCompat {

    public interface OnClickNotPerformToggleListener {
        void onClick();
    }

    private OnClickNotPerformToggleListener notPerformToggleListener;

    public WorkplusSwitchCompat(Context context) {
        super(context);
    }

    public WorkplusSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WorkplusSwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickNotPerformToggle(OnClickNotPerformToggleListener listener) {
        this.notPerformToggleListener = listener;
    }

    @Override
    public boolean performClick() {
        // Without a listener, the click falls back to SwitchCompat, which flips the state and
        // calls any OnClickListener.
        if (null != notPerformToggleListener) {
            notPerformToggleListener.onClick();
            // Returning true without calling super leaves the checked state as it was, and no
            // OnClickListener is called.
            return true;
        }
        return super.performClick();
    }
}
