/*
 * Drives a Cordova plug-in directly in tests. Construction initializes the plug-in once under the
 * given service name. Each exec hands it a callback that appends every result it sends to results,
 * so tests read the answers in the order they were sent.
 */
package com.selnotro.atwork.cordova.plugin

import androidx.appcompat.app.AppCompatActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.PluginResult

/**
 * Calls a plug-in's action the way Cordova's PluginManager does, and keeps what it answers.
 */
class PluginCalls(activity: AppCompatActivity, private val plugin: CordovaPlugin, serviceName: String) {

    val results = ArrayList<PluginResult>()

    init {
        // No web view is passed, so the plug-in runs without a page and with empty preferences.
        plugin.privateInitialize(serviceName, CordovaInterfaceImpl(activity), null, CordovaPreferences())
    }

    fun exec(action: String, rawArgs: String): Boolean {
        val callback = object : CallbackContext("callback-" + results.size, null) {
            override fun sendPluginResult(pluginResult: PluginResult) {
                results.add(pluginResult)
            }
        }
        return plugin.execute(action, rawArgs, callback)
    }
}
