package com.selnotro.atwork.cordova.plugin

import com.google.gson.Gson
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONObject

/**
 * The plug-ins answer the page with result objects: each is sent as the JSON object that Gson
 * makes of it.
 */
fun CallbackContext.success(result: Any) {
    sendPluginResult(PluginResult(PluginResult.Status.OK, JSONObject(Gson().toJson(result))))
}

/** An error with no payload. */
fun CallbackContext.error() {
    sendPluginResult(PluginResult(PluginResult.Status.ERROR))
}

fun CallbackContext.error(result: Any) {
    sendPluginResult(PluginResult(PluginResult.Status.ERROR, JSONObject(Gson().toJson(result))))
}
