package com.selnotro.atwork.manager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry;
import com.selnotro.atwork.infrastructure.plugin.ebenInk.EbenInkPlugin.IEbenInkPlugin;
import com.w6s.inter.OnPenalResultCallback;

/**
 * Process-wide singleton. The plugin reference stays null until loadPlugin finds a registered
 * plugin.
 */
public class EbenInkManager {

    private static final EbenInkManager instance = new EbenInkManager();

    private IEbenInkPlugin inkPlugin;

    public static EbenInkManager getInstance() {
        return instance;
    }

    /**
     * Registers the plugin found by name; any exception is only printed, so the lookup below always
     * runs. If no plugin is found, an earlier reference is kept.
     */
    public void loadPlugin() {
        try {
            PluginRegistry.registerPlugin("com.w6s.plugin.ebenink.EbenInkPresenter");
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkplusPlugin plugin = PluginRegistry.getPlugin(IEbenInkPlugin.class);
        if (plugin != null) {
            inkPlugin = (IEbenInkPlugin) plugin;
        }

    }

    /**
     * Does nothing when no plugin is loaded, and the callback is then never invoked.
     */
    public void showEbenInkPanel(Context context, FragmentManager fragmentManager, OnPenalResultCallback callback) {
        if (inkPlugin == null) {
            return;
        }

        inkPlugin.showPanel(context, fragmentManager, callback);
    }
}
