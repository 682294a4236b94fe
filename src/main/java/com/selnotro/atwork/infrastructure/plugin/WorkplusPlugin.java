package com.selnotro.atwork.infrastructure.plugin;

/**
 * A plug-in interface that PluginRegistry keeps one implementation of, keyed by the interface.
 */
public interface WorkplusPlugin extends IPlugin {
}
