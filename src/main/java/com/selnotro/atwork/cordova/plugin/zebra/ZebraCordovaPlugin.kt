/*
 * Exposes Zebra scanner operations to Cordova JavaScript: execute maps each action name to a
 * private handler and returns false for unknown actions. Connecting, binding the event listener
 * and generating either barcode first pass through a chained permission request, Bluetooth admin
 * then fine location, and run only after both are granted. Requests arrive as raw JSON strings
 * parsed into model classes, and a parse that yields null is answered with an error. Results go
 * back through the CallbackContext, either directly or through the two forwarder classes that
 * ZebraManager calls later.
 */
package com.selnotro.atwork.cordova.plugin.zebra

import android.Manifest
import com.selnotro.atwork.api.sdk.util.JsonUtil
import com.selnotro.atwork.cordova.plugin.zebra.model.BarcodeResult
import com.selnotro.atwork.cordova.plugin.zebra.model.PairBarcodeRequest
import com.selnotro.atwork.cordova.plugin.zebra.model.ScannerListResult
import com.selnotro.atwork.cordova.plugin.zebra.model.ScannerRequest
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.model.scan.ScanResult
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraEventListener
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraGetScannerListListener
import com.selnotro.atwork.infrastructure.utils.GsonHelper
import com.selnotro.atwork.modules.zebra.manager.ZebraManager
import com.selnotro.atwork.utils.KeyboardUtil
import com.selnotro.atwork.cordova.plugin.error
import com.selnotro.atwork.cordova.plugin.success
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONException
import org.json.JSONObject

class ZebraCordovaPlugin : CordovaPlugin() {

    /**
     * Binding waits for both permissions, so events reach this context only after they are
     * granted.
     */
    private fun requestPermissionsThenBindEventListener(context: CallbackContext) {
        requestBluetoothPermissions {
            bindEventListener(context)
        }
    }

    /**
     * The second permission is requested only from inside the first one's granted callback, so
     * completeBlock runs only once both are granted. A denial of either opens the settings screen
     * through KeyboardUtil, and completeBlock is not called.
     */
    private fun requestBluetoothPermissions(completeBlock: () -> Unit) {
        PermissionManager.getInstance().requestPermissions(
            cordova.activity,
            arrayOf(Manifest.permission.BLUETOOTH_ADMIN),
            object : PermissionCallback {
                override fun onPermissionDenied(permission: String) {
                    KeyboardUtil.showPermissionSettings(cordova.activity, permission)
                }

                override fun onPermissionGranted() {
                    PermissionManager.getInstance().requestPermissions(
                        cordova.activity,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        object : PermissionCallback {
                            override fun onPermissionDenied(permission: String) {
                                KeyboardUtil.showPermissionSettings(cordova.activity, permission)
                            }

                            override fun onPermissionGranted() {
                                completeBlock()
                            }
                        }
                    )
                }
            }
        )
    }

    private fun connectWithPermission(rawArgs: String, context: CallbackContext) {
        requestBluetoothPermissions {
            connect(rawArgs, context)
        }
    }

    /**
     * Answers with an error when the JSON does not parse into a ScannerRequest; otherwise it
     * passes the id to ZebraManager.
     */
    private fun disconnect(rawArgs: String, context: CallbackContext) {
        val request = JsonUtil.fromJson(rawArgs, ScannerRequest::class.java)
        if (request == null) {
            context.error()
        } else {
            ZebraManager.disconnect(request.scannerId)
        }
    }

    /**
     * ZebraManager gets a forwarder that keeps this context open, so one JavaScript callback can
     * receive many events.
     */
    private fun bindEventListener(context: CallbackContext) {
        ZebraManager.bindEventListener(ZebraEventForwarder(context))
    }

    private fun connect(rawArgs: String, context: CallbackContext) {
        val request = JsonUtil.fromJson(rawArgs, ScannerRequest::class.java)
        if (request == null) {
            context.error()
        } else {
            ZebraManager.connect(request.scannerId)
        }
    }

    private fun generatePairBarcode(rawArgs: String, context: CallbackContext) {
        val request = JsonUtil.fromJson(rawArgs, PairBarcodeRequest::class.java)
        if (request == null) {
            context.error()
        } else {
            val appContext = BaseApplicationLike.baseContext
            val result = ZebraManager.generatePairBarcode(appContext, request.pairInfo)
            val resultImage = result?.let {
                val imageContext = BaseApplicationLike.baseContext
                val bitmapBase64 = ZebraManager.generatePairBarImage(imageContext, result)
                "base64://" + bitmapBase64
            }

            context.success(BarcodeResult(result, resultImage))
        }
    }

    private fun generateResetBarcode(context: CallbackContext) {
        // The reset barcode uses a fixed literal instead of request input, so no arguments are
        // parsed, and the same literal is returned beside its image.
        val rowLiteral = "\u000392"
        val appContext = BaseApplicationLike.baseContext
        val bitmapBase64 = ZebraManager.generatePairBarImage(appContext, rowLiteral)
        val resultImage = "base64://" + bitmapBase64
        context.success(BarcodeResult(rowLiteral, resultImage))
    }

    private fun generatePairBarcodeWithPermission(args: String, callbackContext: CallbackContext) {
        requestBluetoothPermissions {
            generatePairBarcode(args, callbackContext)
        }
    }

    private fun generateResetBarcodeWithPermission(callbackContext: CallbackContext) {
        requestBluetoothPermissions {
            generateResetBarcode(callbackContext)
        }
    }

    private fun getScannerList(context: CallbackContext) {
        ZebraManager.getScannerList(ScannerListForwarder(context))
    }

    /**
     * Returning true tells Cordova the action was recognised. The handlers answer later through
     * callbackContext, often after permission prompts.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        return when (action) {
            "disconnect" -> run {
                disconnect(rawArgs, callbackContext)
                true
            }

            "generatePairBarcode" -> run {
                generatePairBarcodeWithPermission(rawArgs, callbackContext)
                true
            }

            "connect" -> run {
                connectWithPermission(rawArgs, callbackContext)
                true
            }

            "bindEventListener" -> run {
                requestPermissionsThenBindEventListener(callbackContext)
                true
            }

            "generateResetBarcode" -> run {
                generateResetBarcodeWithPermission(callbackContext)
                true
            }

            "getScannerList" -> run {
                getScannerList(callbackContext)
                true
            }

            else -> false
        }
    }

    /**
     * Each event is serialized with Gson and wrapped as a JSONObject. keepCallback stays true so
     * the JavaScript callback can fire again for later events. A JSONException from the conversion
     * is printed, and that event is dropped.
     */
    class ZebraEventForwarder(private val callbackContext: CallbackContext) : OnZebraEventListener {
        override fun onEvent(zebraEventsResult: ScanResult) {
            try {
                val pluginResult = PluginResult(PluginResult.Status.OK, JSONObject(GsonHelper.toJson(zebraEventsResult)))
                pluginResult.keepCallback = true
                callbackContext.sendPluginResult(pluginResult)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the scanner list once, as a success result wrapped in ScannerListResult.
     */
    class ScannerListForwarder(private val callbackContext: CallbackContext) : OnZebraGetScannerListListener {
        override fun onResult(scannerBasicInfoList: List<Any>) {
            callbackContext.success(ScannerListResult(scannerBasicInfoList))
        }
    }
}
