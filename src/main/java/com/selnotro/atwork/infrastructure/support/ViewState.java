/*
 * Tracks three independent flags of a view's state: paused starts false, while active and visible
 * start true. Each setter changes only its own flag, so any combination can occur.
 */
package com.selnotro.atwork.infrastructure.support;

public final class ViewState {
    private boolean paused;
    private boolean active = true;
    private boolean visible = true;

    public final boolean isPaused() {
        return paused;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }
}
