/*
 * Callbacks for the screen turning on, turning off and the user being present.
 */
package com.selnotro.atwork.listener;

public interface ScreenActionListener {

    void onScreenOn();

    void onScreenOff();

    void onScreenUserPresent();
}
