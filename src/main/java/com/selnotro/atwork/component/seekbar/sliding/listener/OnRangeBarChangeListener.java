package com.selnotro.atwork.component.seekbar.sliding.listener;

import com.selnotro.atwork.component.seekbar.BaseSeekBar;

/**
 * Told each time a thumb of a range bar settles on another tick.
 */
public interface OnRangeBarChangeListener {

    void onIndexChangeListener(BaseSeekBar rangeBar, int leftThumbIndex, int rightThumbIndex);
}
