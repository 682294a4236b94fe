/*
 * Holds the fully qualified class name of CordovaPlugin as a value.
 */
package com.selnotro.atwork.cordova.plugin.voice

import org.apache.cordova.CordovaPlugin

val cordovaPluginName: String = CordovaPlugin::class.java.name
