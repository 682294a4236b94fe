/*
 * A three-level switch, disabled, enabled or forced, read from free text that falls back to
 * DISABLED.
 */
package com.selnotro.atwork.infrastructure.model.domain;

public enum  CommonUsingSetting {
    DISABLED,
    ENABLED,
    FORCE;

    /**
     * The match ignores case, so "force" or "Force" gives FORCE. Null or an unknown string such as
     * "on" gives DISABLED instead of throwing as valueOf would.
     */
    public static CommonUsingSetting valueOfStr(String rawStr) {
        if (FORCE.name().equalsIgnoreCase(rawStr)) {
            return FORCE;
        } else if (ENABLED.name().equalsIgnoreCase(rawStr)) {
            return ENABLED;
        }

        return DISABLED;
    }
}
