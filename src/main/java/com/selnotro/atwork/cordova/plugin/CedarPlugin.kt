/*
 * Bridges four JavaScript actions (openDoor, getDeviceIds, getLockRecord, deleteLockRecord) to
 * DelingManager. execute picks a handler by action name. Each handler first passes through the
 * location-permission gate, then parses the raw argument string into a request model where one is
 * needed. It then calls DelingManager with the application base context and a nested listener
 * class. Each listener holds the CallbackContext and turns the manager's answer into a Cordova
 * result, so every reply to JavaScript arrives asynchronously after execute has returned true.
 */
package com.selnotro.atwork.cordova.plugin

import android.Manifest
import com.selnotro.atwork.api.sdk.util.JsonConverter
import com.selnotro.atwork.cordova.plugin.model.RecordListResponse
import com.selnotro.atwork.cordova.plugin.model.StatusMessage
import com.selnotro.atwork.cordova.plugin.model.StatusResult
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceCredential
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceRecord
import com.selnotro.atwork.infrastructure.model.devicekey.KeyInfoRequest
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusDeleteLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusGetLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusOpenDoorCallbackListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusScanDevicesListener
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.deling.DelingManager
import com.selnotro.atwork.utils.KeyboardUtil
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class CedarPlugin : ContactPlugin() {


    /**
     * Parsing happens only inside the permission callback, so even malformed arguments trigger the
     * permission request before the error is reported.
     */
    private fun requestDeleteLockRecord(rawArgs: String, callbackContext: CallbackContext) {
        requestLocationPermission {
            deleteLockRecord(rawArgs, callbackContext)
        }
    }

    /**
     * Reached only with an already parsed request, after openDoorFromArgs has rejected a null
     * parse.
     */
    private fun openDoor(keyInfoRequest: KeyInfoRequest, callbackContext: CallbackContext) {
        DelingManager.openDoor(BaseApplicationLike.baseContext, keyInfoRequest, OpenDoorCallback(callbackContext))
    }

    /**
     * The data string is parsed into a DeviceCredential. A null parse takes the error path and
     * DelingManager is not called. Otherwise the answer comes later through
     * DeleteLockRecordsCallback.
     */
    private fun deleteLockRecord(data: String, callbackContext: CallbackContext) {
        val deviceCredential = JsonConverter.fromJson(data, DeviceCredential::class.java)
        if (deviceCredential == null) {
            callbackContext.error()
        } else {
            DelingManager.deleteLockRecords(BaseApplicationLike.baseContext, deviceCredential, DeleteLockRecordsCallback(callbackContext))
        }
    }

    /**
     * Takes no arguments, so the raw args of getDeviceIds are ignored.
     */
    private fun scanDevices(callbackContext: CallbackContext) {
        DelingManager.scanDevices(BaseApplicationLike.baseContext, ScanDevicesCallback(callbackContext))
    }

    /**
     * Works like deleteLockRecord but parses a DeviceRecord, and its answer comes through
     * GetLockRecordsCallback.
     */
    private fun getLockRecords(data: String, callbackContext: CallbackContext) {
        val deviceRecord = JsonConverter.fromJson(data, DeviceRecord::class.java)
        if (deviceRecord == null) {
            callbackContext.error()
        } else {
            DelingManager.getLockRecords(BaseApplicationLike.baseContext, deviceRecord, GetLockRecordsCallback(callbackContext))
        }
    }

    /**
     * Only this path parses the open-door request; openDoor itself assumes a non-null
     * KeyInfoRequest.
     */
    private fun openDoorFromArgs(data: String, callbackContext: CallbackContext) {
        val keyInfoRequest = JsonConverter.fromJson(data, KeyInfoRequest::class.java)
        if (keyInfoRequest == null) {
            callbackContext.error()
        } else {
            openDoor(keyInfoRequest, callbackContext)
        }
    }


    private fun requestDeviceIds(callbackContext: CallbackContext) {
        requestLocationPermission {
            scanDevices(callbackContext)
        }
    }

    private fun requestLockRecords(rawArgs: String, callbackContext: CallbackContext) {
        requestLocationPermission {
            getLockRecords(rawArgs, callbackContext)
        }
    }

    private fun requestOpenDoor(rawArgs: String, callbackContext: CallbackContext) {

        requestLocationPermission {
            openDoorFromArgs(rawArgs, callbackContext)
        }
    }


    // Asks for fine location first, then coarse location, before running the callback
    private fun requestLocationPermission(callback: () -> Unit) {
        // The callback runs only from the inner onFallback. A denial at either stage opens the
        // settings screen for that permission and never runs the callback, so the JavaScript side
        // gets no success or error on that path.
        PermissionManager.getInstance().requestPermissions(cordova.activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionCallback {
            override fun onPermissionDenied(permission: String) {
                KeyboardUtil.showPermissionSettings(cordova.activity, permission)
            }

            override fun onFallback() {
                PermissionManager.getInstance().requestPermissions(cordova.activity,
                        arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), object : PermissionCallback {
                    override fun onPermissionDenied(permission: String) {
                        KeyboardUtil.showPermissionSettings(cordova.activity, permission)
                    }

                    override fun onFallback() {
                        callback()
                    }
                })
            }
        })
    }

    /**
     * The arguments stay as the raw JSON string and are parsed later by each handler. Returning
     * true only means the action was accepted, because results are sent asynchronously. Any other
     * action returns false.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        if ("openDoor" == action) {
            requestOpenDoor(rawArgs, callbackContext)
            return true
        } else if ("getDeviceIds" == action) {
            requestDeviceIds(callbackContext)
            return true
        } else if ("getLockRecord" == action) {
            requestLockRecords(rawArgs, callbackContext)
            return true
        } else if ("deleteLockRecord" == action) {
            requestDeleteLockRecord(rawArgs, callbackContext)
            return true
        }
        return false
    }

    /**
     * Sets keepCallback, so the JavaScript callback stays registered after each onOpened and later
     * status updates for the same request can still be delivered.
     */
    class OpenDoorCallback(private val callbackContext: CallbackContext) : WorkplusOpenDoorCallbackListener {
        override fun onOpened(statusCode: Int, message: String) {
            // The status object is serialized with JsonUtil and then parsed back into a
            // JSONObject, because PluginResult is built here from a JSONObject.
            val json = JSONObject(JsonUtil.toJson(StatusMessage(statusCode, message)))
            val result = PluginResult(PluginResult.Status.OK, json)
            result.keepCallback = true
            callbackContext.sendPluginResult(result)
        }
    }

    class DeleteLockRecordsCallback(private val callbackContext: CallbackContext) : WorkplusDeleteLockRecordsListener {
        /**
         * One-shot reply: the status is logged and sent once through success, without
         * keepCallback.
         */
        override fun onDelete(status: Int) {
            LogUtil.log("doDeleteLockRecord -> $status")
            val statusResult = StatusResult(status)
            callbackContext.success(statusResult)
        }
    }

    class ScanDevicesCallback(private val callbackContext: CallbackContext) : WorkplusScanDevicesListener {
        /**
         * The ids are copied in the order given. An empty array is still reported as success with
         * an empty JSON array, not as an error.
         */
        override fun onScanned(deviceIds: Array<String>) {
            val jsonArray = JSONArray()
            for (id in deviceIds) {
                jsonArray.put(id)
            }
            callbackContext.success(jsonArray)
        }
    }

    class GetLockRecordsCallback(private val callbackContext: CallbackContext) : WorkplusGetLockRecordsListener {
        override fun onRead(size: Int, records: List<Any>?) {
            // A null list becomes an empty list, so rows is never null. The size is passed through
            // as reported by the listener rather than counted from rows, so the two may differ.
            val rows =  JsonUtil.toJsonList(records ?: listOf<Any>())
            val response = RecordListResponse(size, rows)
            callbackContext.success(response)
        }
    }

}
