/*
 * A boolean option that starts off; setEnabled returns this so calls can be chained.
 */
package com.selnotro.atwork.infrastructure.support;

public class FlagOption {
    private boolean enabled = false;

    public boolean isEnabled() {
        return enabled;
    }

    public FlagOption setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
