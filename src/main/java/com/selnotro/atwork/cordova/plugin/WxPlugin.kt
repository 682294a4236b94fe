package com.selnotro.atwork.cordova.plugin

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

abstract class WxPlugin : CordovaPlugin() {


    /**
     * Shared by all instances; clear() sets both back to null.
     */
    companion object {
        var callbackContext: CallbackContext? = null
        var data: String? = null

        fun clear() {
            callbackContext = null
            data = null
        }
    }

}
