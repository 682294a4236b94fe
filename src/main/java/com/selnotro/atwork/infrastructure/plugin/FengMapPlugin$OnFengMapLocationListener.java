package com.selnotro.atwork.infrastructure.plugin;

/**
 * Callback for initFengMap: either a position with direction, or an error code.
 */
public interface FengMapPlugin$OnFengMapLocationListener {

    void onPositionChange(double pointX, double pointY, int resourceId, float directionNumber);

    void onPositionFail(int errCode);
}
