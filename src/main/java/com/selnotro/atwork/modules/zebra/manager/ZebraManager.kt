/*
 * Forwards every IZebraPlugin call to an implementation that PluginRegistry registers and returns
 * on first use. Each method calls loadPlugin before delegating, so callers need no separate setup
 * step. If loading fails, the void methods do nothing and the two generate methods return null.
 * The object's single field holds the loaded instance, and all callers share it.
 */
package com.selnotro.atwork.modules.zebra.manager

import android.content.Context

import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.zebra.IZebraPlugin
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraEventListener
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraGetScannerListListener
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException

object ZebraManager : IZebraPlugin {
    /**
     * This stays null until a lookup succeeds, and a failed lookup leaves it null, so the next
     * call retries registration.
     */
    private var zebraPlugin: IZebraPlugin? = null

    // Looks up the Zebra plugin implementation by reflection on first use
    private fun loadPlugin() {
        if (zebraPlugin == null) {
            try {
                PluginRegistry.registerPlugin("com.velbevan.workplus.zebra.ZebraPresenter")
                zebraPlugin = PluginRegistry.getPlugin(IZebraPlugin::class.java)
            } catch (e: ReflectException) {
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context) {
        loadPlugin()
        zebraPlugin?.init(context)
    }

    override fun release() {
        loadPlugin()
        zebraPlugin?.release()
    }

    override fun initSetting(context: Context) {
        loadPlugin()
        zebraPlugin?.initSetting(context)

    }

    override fun getScannerList(listener: OnZebraGetScannerListListener) {
        loadPlugin()
        zebraPlugin?.getScannerList(listener)
    }

    override fun bindEventListener(onZebraEventListener: OnZebraEventListener) {
        loadPlugin()
        zebraPlugin?.bindEventListener(onZebraEventListener)
    }

    override fun connect(i: Int) {
        loadPlugin()
        zebraPlugin?.connect(i)
    }

    override fun disconnect(i: Int) {
        loadPlugin()
        zebraPlugin?.disconnect(i)
    }

    override fun generatePairBarImage(context: Context, barCode: String): String? {
        loadPlugin()
        // Returns from the whole function when the plugin exists; otherwise control falls through
        // to the null result.
        zebraPlugin?.let {
            return it.generatePairBarImage(context, barCode)
        }
        return null
    }

    override fun generatePairBarcode(context: Context, bluetoothAddress: String): String? {
        loadPlugin()
        zebraPlugin?.let {
            return it.generatePairBarcode(context, bluetoothAddress)
        }
        return null
    }
}
