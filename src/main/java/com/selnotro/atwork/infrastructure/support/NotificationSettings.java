/*
 * Holds notification choices: pinned and hidden start false, sound and vibrate start true, and
 * lastTime starts at 0. Each setter returns this, so several can be chained in one expression.
 */
package com.selnotro.atwork.infrastructure.support;

public class NotificationSettings {
    private boolean pinned = false;
    private boolean sound = true;
    private boolean vibrate = true;
    private boolean hidden = false;

    // getters and setters
    public long getLastTime() {
        return lastTime;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public boolean isHidden() {
        return hidden;
    }

    public NotificationSettings setLastTime(long lastTime) {
        this.lastTime = lastTime;
        return this;
    }

    public NotificationSettings setPinned(boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public NotificationSettings setSound(boolean sound) {
        this.sound = sound;
        return this;
    }

    public NotificationSettings setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public NotificationSettings setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    /**
     * Declared after the methods, but its initializer still runs at construction, so getLastTime
     * returns 0 on a new object.
     */
    private long lastTime = 0; // timestamp
}
