package com.selnotro.atwork.infrastructure.support;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.plugin.IPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * A plug-in implementation that names its interfaces as IPlugin types.
 */
public abstract class BasePlugin extends WorkplusPluginBase {

    public Map<Class<? extends IPlugin>, IPlugin> getPluginMap() {
        return new HashMap<>(getPlugins());
    }
}
