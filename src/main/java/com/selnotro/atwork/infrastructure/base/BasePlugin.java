package com.selnotro.atwork.infrastructure.base;

/**
 * The base of the app's plug-in implementations.
 */
public abstract class BasePlugin extends WorkplusPluginBase {
}
