package com.selnotro.atwork.infrastructure.base;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import java.util.Map;

/**
 * The base of the app's plug-in implementations.
 */
public abstract class BasePlugin extends WorkplusPluginBase {

    /** The plug-in interfaces this object serves; an implementation may name them itself. */
    public Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> getPluginMap() {
        return super.getPlugins();
    }

    @Override
    public Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> getPlugins() {
        return getPluginMap();
    }
}
