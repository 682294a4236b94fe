package com.selnotro.atwork.infrastructure.plugin;

/**
 * Anything the app can load as a plug-in by class name.
 */
public interface IPlugin {
}
