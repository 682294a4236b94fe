/*
 * Looks up a map plugin through PluginRegistry each time mapping is started, keeps the reference,
 * and hands it the context, key, secret and location listener. Stopping forwards to the same kept
 * plugin.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.FengMapPlugin.IFengMapPlugin;
import com.selnotro.atwork.infrastructure.plugin.FengMapPlugin.OnFengMapLocationListener;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry;
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException;

public class FengMapManager {

    private static final FengMapManager instance = new FengMapManager();

    /**
     * Set only when startFengMap finds the plugin, so stopFengMapLocation does nothing before
     * then. A later failed lookup keeps the previous reference.
     */
    private IFengMapPlugin fengMapPlugin;

    public static FengMapManager getInstance() {
        return instance;
    }

    public void startFengMap(Context context, String appKey, String appSecret, OnFengMapLocationListener locationListener) {

        try {
            PluginRegistry.isPluginAvailable("com.velbevan.workplus.fengmap.FengMapPresenter");
        } catch (ReflectException e) {
            e.printStackTrace();
        }

        WorkplusPlugin plugin = PluginRegistry.getPlugin(IFengMapPlugin.class);
        if (plugin != null) {
            fengMapPlugin = (IFengMapPlugin) plugin;
            fengMapPlugin.initFengMap(context, appKey, appSecret, locationListener);
        }

    }

    public void stopFengMapLocation() {
        if (fengMapPlugin != null) {
            fengMapPlugin.stopLocation();
        }
    }


}
