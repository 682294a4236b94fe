/*
 * Lazily looks up the IDelingDataPlugin in PluginRegistry and forwards init to it. If the lookup
 * throws ReflectException, the stack trace is printed, plugin stays null and init does nothing.
 */
package com.selnotro.atwork.modules.deling

import android.content.Context
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.deling.IDelingDataPlugin
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException

object DelingDataManager : IDelingDataPlugin {


    private var plugin: IDelingDataPlugin? = null

    private fun loadPlugin() {
        // While plugin is null, every init call tries the lookup again.
        if (plugin == null) {
            try {
                PluginRegistry.isPluginAvailable("com.workplus.deling.plugin.DelingDataPresenter")
                plugin = PluginRegistry.getPlugin(IDelingDataPlugin::class.java)
            } catch (e: ReflectException) {
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context) {
        loadPlugin()
        plugin?.init(context)
    }

}
