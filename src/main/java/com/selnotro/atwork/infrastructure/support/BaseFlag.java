package com.selnotro.atwork.infrastructure.support;

/**
 * Base type of the flag classes such as ConfigFlag; a flag that comes from the configuration
 * loads it in loadSettings.
 */
public abstract class BaseFlag {

    public void loadSettings() {
    }
}
