package com.selnotro.atwork.component;

/**
 * A screen that a touch control reports its touch result to.
 */
public interface ResponseOnTouch {

    void onTouchResponse(int touchResponse);
}
