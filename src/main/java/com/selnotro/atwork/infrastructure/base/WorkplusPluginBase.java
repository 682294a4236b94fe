package com.selnotro.atwork.infrastructure.base;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * A plug-in implementation: it tells PluginRegistry under which plug-in interfaces it serves.
 */
public abstract class WorkplusPluginBase implements WorkplusPlugin {

    /** By default this object, under every plug-in interface that its class implements. */
    public Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> getPlugins() {
        Map<Class<? extends WorkplusPlugin>, WorkplusPlugin> plugins = new HashMap<>();
        for (Class<?> type = getClass(); null != type; type = type.getSuperclass()) {
            for (Class<?> implemented : type.getInterfaces()) {
                if (WorkplusPlugin.class.isAssignableFrom(implemented) && WorkplusPlugin.class != implemented) {
                    plugins.put(implemented.asSubclass(WorkplusPlugin.class), this);
                }
            }
        }
        return plugins;
    }
}
