/*
 * Resolves the bug-fix manager through PluginRegistry, naming the implementing class by a string,
 * and casts the result to IW6sBugFixManager. getInstance returns the same property.
 */
package com.selnotro.atwork.infrastructure.manager.bugfix

import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin
import com.selnotro.atwork.infrastructure.plugin.bugFix.IW6sBugFixManager

class BugFixManagerProvider {
    companion object {
        @JvmStatic
        val bugFixManager: IW6sBugFixManager
        get() {
            val plugin: WorkplusPlugin = PluginRegistry.loadPlugin(IW6sBugFixManager::class.java, "com.selnotro.atwork.modules.bugFix.manager.W6sBugFixCoreManager")
            // The lookup runs on every property access. A plugin that does not implement
            // IW6sBugFixManager makes this cast throw ClassCastException.
            return plugin as IW6sBugFixManager
        }

        @JvmStatic
        fun getInstance(): IW6sBugFixManager = bugFixManager
    }
}
