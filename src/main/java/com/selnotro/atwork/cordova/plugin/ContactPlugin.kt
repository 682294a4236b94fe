package com.selnotro.atwork.cordova.plugin

import org.apache.cordova.CordovaPlugin

/**
 * The base of the plug-ins that a page reaches through the Cordova host; they answer each action
 * through its CallbackContext.
 */
open class ContactPlugin : CordovaPlugin()
