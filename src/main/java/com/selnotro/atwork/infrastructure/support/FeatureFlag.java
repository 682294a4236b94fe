package com.selnotro.atwork.infrastructure.support;

/**
 * Starts disabled, and only setEnabled changes the state.
 */
public class FeatureFlag {
    private boolean enabled = false;  // Default state is disabled

    // Check if a feature is active
    public boolean isEnabled() {
        return enabled;
    }

    // Alias for isEnabled()
    public boolean isActive() {
        return enabled;
    }

    // Ignores the given value; the state is left unchanged
    public void resetState(boolean state) {
    }

    // Enable the feature
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
