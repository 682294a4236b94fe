/*
 * Holds an on/off flag that starts enabled; refreshFromConfig sets it to the inverse of the
 * disabled field in BeeWorksManager's config.
 */
package com.selnotro.atwork.infrastructure.support;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;

public final class ConfigFlag extends BaseFlag {
    private boolean enabled = true;  // Default state is enabled

    public final boolean isEnabled() {
        return enabled;
    }

    public void refreshFromConfig() {
        enabled = !(BeeWorksManager.getInstance().config.disabled);
    }
}
