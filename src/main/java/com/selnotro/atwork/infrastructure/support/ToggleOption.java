/*
 * A boolean option that starts on; setEnabled returns this so calls can be chained.
 */
package com.selnotro.atwork.infrastructure.support;

public class ToggleOption {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public ToggleOption setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
