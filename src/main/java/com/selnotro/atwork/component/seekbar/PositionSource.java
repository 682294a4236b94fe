package com.selnotro.atwork.component.seekbar;

/**
 * A class that provides a position for a UI element.
 */
public abstract class PositionSource {

    /**
     * @return The x position of this object in pixels
     */
    public abstract float getPosition();
}
