/*
 * Bridges calls from a Cordova web view to beacon operations in IBeaconManager and answers each
 * one with a JSON object holding code, message and usually value. execute dispatches on the action
 * name. Every action except jumpToSetting first runs requestBeaconPermissions, which asks for
 * BLUETOOTH_ADMIN and then, only if that is granted, for ACCESS_FINE_LOCATION. After a grant, the
 * action's JSON argument array is parsed by Gson into a typed array, and its first element goes to
 * IBeaconManager. The BeaconResultCallback passed along turns the returned devices, write result
 * or value into an OK or ERROR PluginResult. permissionStatus is state shared between calls: the
 * permission flow writes it and the registerIbeacon denial reply reads it.
 */
package com.selnotro.atwork.cordova.plugin.ibeacon

import android.Manifest
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.model.ibeacon.BeaconInfo
import com.selnotro.atwork.infrastructure.model.ibeacon.Characteristic
import com.selnotro.atwork.infrastructure.model.ibeacon.IBeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.JumpToSettingResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIBeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SnValueResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteResult
import com.selnotro.atwork.infrastructure.plugin.ibeacon.BeaconResultCallback
import com.selnotro.atwork.modules.ibeacon.IBeaconManager
import com.selnotro.atwork.utils.IntentUtil
import com.selnotro.atwork.utils.KeyboardUtil
import com.google.gson.Gson
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Apart from permissionStatus the plugin keeps no per-call state. Each execute call captures its
 * own callbackContext in the closures it passes on, so replies go to the call that started them
 * even when several actions are pending.
 */
class IBeaconCordovaPlugin : CordovaPlugin() {
    /**
     * One Gson instance parses the arguments of every action. Passing Array<T>::class.java maps a
     * JSON array of objects element by element, so [{...}] becomes a one-element array of T.
     */
    private val gson = Gson()
    /**
     * Outcome of the most recent permission request: -1 before any request, -2 after
     * BLUETOOTH_ADMIN is denied, -3 after ACCESS_FINE_LOCATION is denied, and 1 when both are
     * granted. Each path sets it before invoking the callback, so a callback always reads the
     * value from the request that just finished.
     */
    private var permissionStatus = -1

    /***
     *
     * @param callback 权限回调
     *
     */
    private fun requestBeaconPermissions(callback: (granted: Boolean) -> Unit) {
        // The two requests run in sequence. Location is requested only inside the Bluetooth
        // onGranted, so a Bluetooth denial ends the chain with callback(false) and no location
        // prompt appears. Each denial path shows the KeyboardUtil denial alert before reporting
        // false.
        PermissionManager.getInstance().requestPermissions(cordova.activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), object : PermissionCallback {
            override fun onDenied(permission: String) {
                permissionStatus = -2
                KeyboardUtil.alertPermissionDenied(cordova.activity, permission)
                callback(false)
            }

            override fun onGranted() {
                // Reaching this point means BLUETOOTH_ADMIN was granted. The outcome of this
                // second request alone decides between -3 and 1.
                PermissionManager.getInstance().requestPermissions(cordova.activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionCallback {
                    override fun onDenied(permission: String) {
                        permissionStatus = -3
                        KeyboardUtil.alertPermissionDenied(cordova.activity, permission)
                        callback(false)
                    }

                    override fun onGranted() {
                        permissionStatus = 1
                        callback(true)
                    }
                })
            }
        })
    }


    /**
     * Returns true for each listed action as soon as the permission request has started, before
     * any result exists. Replies arrive later through callbackContext from the permission or
     * beacon callbacks. A null or unknown action matches no branch and falls through to false,
     * which tells Cordova the action is not handled.
     */
    override fun execute(s: String?, array: JSONArray?, callbackContext: CallbackContext): Boolean {
        when (s) {
            "registerIbeacon" -> {
                // registerIbeacon follows the pattern most actions share: permissions first, then
                // parse the arguments, then call IBeaconManager with a callback that builds the
                // reply.
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        // Unlike the other actions, the denial code here is permissionStatus
                        // rather than 0. It is -2 if Bluetooth admin was refused and -3 if
                        // location was refused.
                        jsonObject.put("code", permissionStatus)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // The argument array is turned back into text and parsed as
                    // RegisterIBeaconResult objects. Only element 0 is used below, and an empty
                    // array leads to no registerIBeacon call.
                    val arrayResult = gson.fromJson(array.toString(), Array<RegisterIBeaconResult>::class.java)

                    val registerIBeaconResultList = arrayResult.toList()

                    if (registerIBeaconResultList.isNotEmpty()) {
                        // The -1 is passed unchanged to IBeaconManager, which decides what it
                        // means.
                        IBeaconManager.registerIBeacon(cordova.activity, -1, registerIBeaconResultList[0], object : BeaconResultCallback<List<BeaconInfo>>() {
                            override fun notifyResult(code: Int, message: String, deviceList: List<BeaconInfo>?) {
                                // A non-empty device list counts as success whatever code says.
                                // Each BeaconInfo becomes {device_id, major, minor, rssi}, with
                                // beaconId as device_id. For example, two beacons give a value
                                // array of two objects and a fixed code of 1.
                                if (!deviceList.isNullOrEmpty()) {
                                    val resultArray = JSONArray()
                                    for (i in deviceList.indices) {
                                        val object1 = JSONObject()
                                        object1.put("device_id", deviceList[i].beaconId)
                                        object1.put("major", deviceList[i].major)
                                        object1.put("minor", deviceList[i].minor)
                                        object1.put("rssi", deviceList[i].rssi)
                                        resultArray.put(object1)
                                    }
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", 1)
                                    jsonObject.put("message", "注册成功")
                                    jsonObject.put("value", resultArray)
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    // For a null or empty list, the manager's own code and message
                                    // are forwarded, with an empty string as value.
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "scanPeripherals" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        // From here on, denial replies carry code 0 no matter which permission was
                        // refused; permissionStatus is not consulted.
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // The arguments are parsed as ScanPeripheralsResult, and only element 0 goes
                    // to scanPeripherals.
                    val arrayResult = gson.fromJson(array.toString(), Array<ScanPeripheralsResult>::class.java)

                    val scanPeripheralsResults = arrayResult.toList()

                    if (scanPeripheralsResults.isNotEmpty()) {
                        IBeaconManager.scanPeripherals(cordova.activity, scanPeripheralsResults[0], object : BeaconResultCallback<List<BeaconInfo>>() {
                            override fun notifyResult(code: Int, message: String, deviceList: List<BeaconInfo>?) {
                                // Peripheral entries use device_-prefixed keys filled from
                                // deviceId, deviceName, rssi and platform. This differs from the
                                // beacon entries of registerIbeacon. Here code comes from the
                                // callback and the message is fixed.
                                if (!deviceList.isNullOrEmpty()) {
                                    val resultArray = JSONArray()
                                    for (i in deviceList.indices) {
                                        val object1 = JSONObject()
                                        object1.put("device_id", deviceList[i].deviceId)
                                        object1.put("device_name", deviceList[i].deviceName)
                                        object1.put("device_rssi", deviceList[i].rssi)
                                        object1.put("device_platform", deviceList[i].platform)
                                        resultArray.put(object1)
                                    }
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", "返回成功")
                                    jsonObject.put("value", resultArray)
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    // On failure the callback's code is dropped. A message equal
                                    // to this exact text maps to code 1 and any other message to
                                    // 0, so JavaScript can tell this case apart from other scan
                                    // failures. The original message is still forwarded.
                                    if (message == "请打开蓝牙权限") {
                                        jsonObject.put("code", 1)
                                    } else {
                                        jsonObject.put("code", 0)
                                    }
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "stopScanIbeacon" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // The parsed arguments only gate the call: at least one element must exist.
                    // Their contents are not passed to stopScan.
                    val arrayResult = gson.fromJson(array.toString(), Array<IBeaconResult>::class.java)

                    val iBeaconResultList = arrayResult.toList()

                    if (iBeaconResultList.isNotEmpty()) {
                        IBeaconManager.stopScan()
                    }
                }
                return true
            }

            "startScanIbeacon" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // As with stopScanIbeacon, the parsed IBeaconResult elements only decide
                    // whether the scan starts. startScan receives just the activity and the
                    // callback.
                    val arrayResult = gson.fromJson(array.toString(), Array<IBeaconResult>::class.java)

                    val iBeaconResultList = arrayResult.toList()

                    if (iBeaconResultList.isNotEmpty()) {
                        IBeaconManager.startScan(cordova.activity, object : BeaconResultCallback<List<BeaconInfo>>() {
                            override fun notifyResult(code: Int, message: String, deviceList: List<BeaconInfo>?) {
                                // Scan results use the same {device_id, major, minor, rssi} shape
                                // as registerIbeacon. The code comes from the callback instead of
                                // the fixed 1.
                                if (!deviceList.isNullOrEmpty()) {
                                    val resultArray = JSONArray()
                                    for (i in deviceList.indices) {
                                        val object1 = JSONObject()
                                        object1.put("device_id", deviceList[i].beaconId)
                                        object1.put("major", deviceList[i].major)
                                        object1.put("minor", deviceList[i].minor)
                                        object1.put("rssi", deviceList[i].rssi)
                                        resultArray.put(object1)
                                    }
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", "返回成功")
                                    jsonObject.put("value", resultArray)
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    // This failure object has no value key, unlike the error
                                    // replies of the other actions.
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "writeMajor" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // writeMajor parses its arguments as WriteMajorResult and hands element 0 to
                    // IBeaconManager.writeMajor.
                    val arrayResult = gson.fromJson(array.toString(), Array<WriteMajorResult>::class.java)

                    val arrayList = arrayResult.toList()

                    if (arrayList.isNotEmpty()) {
                        IBeaconManager.writeMajor(cordova.activity, arrayList[0], object : BeaconResultCallback<WriteResult>() {
                            override fun notifyResult(code: Int, message: String, writeResult: WriteResult?) {
                                // A non-null WriteResult is reported as OK with its own code and
                                // message, whatever the outer code and message are. A null one
                                // falls back to the callback's code and message and is reported as
                                // ERROR.
                                if (writeResult != null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", writeResult.code)
                                    jsonObject.put("message", writeResult.message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "writeMinor" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // Same flow and reply shape as writeMajor, with WriteMinorResult input and
                    // IBeaconManager.writeMinor.
                    val arrayResult = gson.fromJson(array.toString(), Array<WriteMinorResult>::class.java)

                    val arrayList = arrayResult.toList()

                    if (arrayList.isNotEmpty()) {
                        IBeaconManager.writeMinor(cordova.activity, arrayList[0], object : BeaconResultCallback<WriteResult>() {
                            override fun notifyResult(code: Int, message: String, writeResult: WriteResult?) {
                                // As in writeMajor, the reply's code and message come from the
                                // WriteResult, not from the callback's own parameters.
                                if (writeResult != null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", writeResult.code)
                                    jsonObject.put("message", writeResult.message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "writeSNValue" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // writeSNValue parses its arguments as ReadSnResult, the same type readSNValue
                    // uses, and hands element 0 to writeSn. Replies follow the writeMajor pattern.
                    val arrayResult = gson.fromJson(array.toString(), Array<ReadSnResult>::class.java)

                    val arrayList = arrayResult.toList()

                    if (arrayList.isNotEmpty()) {
                        IBeaconManager.writeSn(cordova.activity, arrayList[0], object : BeaconResultCallback<WriteResult>() {
                            override fun notifyResult(code: Int, message: String, writeResult: WriteResult?) {
                                if (writeResult != null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", writeResult.code)
                                    jsonObject.put("message", writeResult.message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "readSNValue" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // readSNValue shares its input type with writeSNValue, so the same argument
                    // object can feed both actions.
                    val arrayResult = gson.fromJson(array.toString(), Array<ReadSnResult>::class.java)

                    val arrayList = arrayResult.toList()

                    if (arrayList.isNotEmpty()) {
                        IBeaconManager.readSNValue(cordova.activity, arrayList[0], object : BeaconResultCallback<SnValueResult>() {
                            override fun notifyResult(code: Int, message: String, snValueResult: SnValueResult?) {
                                // The SN is nested one level down: value is {sn_value: ...}, code
                                // comes from the callback and the message is fixed. A null result
                                // is sent as ERROR with an empty value string.
                                if (snValueResult != null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("sn_value", snValueResult.snValue)
                                    val jsonObject1 = JSONObject()
                                    jsonObject1.put("code", code)
                                    jsonObject1.put("message", "读取成功")
                                    jsonObject1.put("value", jsonObject)
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject1)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "searchCharacteristics" -> {
                requestBeaconPermissions { granted ->
                    if (!granted) {
                        val jsonObject = JSONObject()
                        jsonObject.put("code", 0)
                        jsonObject.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return@requestBeaconPermissions
                    }

                    // The arguments are parsed as SearchCharacteristicsResult, and element 0
                    // selects what searchCharacteristics looks up.
                    val arrayResult = gson.fromJson(array.toString(), Array<SearchCharacteristicsResult>::class.java)

                    val arrayList = arrayResult.toList()

                    if (arrayList.isNotEmpty()) {
                        IBeaconManager.searchCharacteristics(cordova.activity, arrayList[0], object : BeaconResultCallback<Characteristic>() {
                            override fun notifyResult(code: Int, message: String, characteristic: Characteristic?) {
                                // The three identifiers from the Characteristic go into a nested
                                // value object under majorId, minorId and sn_id. Code is forwarded
                                // from the callback and the message is fixed.
                                if (characteristic != null) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("majorId", characteristic.majorId)
                                    jsonObject.put("minorId", characteristic.minorId)
                                    jsonObject.put("sn_id", characteristic.snId)
                                    val jsonObject1 = JSONObject()
                                    jsonObject1.put("code", code)
                                    jsonObject1.put("message", "获取成功")
                                    jsonObject1.put("value", jsonObject)
                                    val result = PluginResult(PluginResult.Status.OK, jsonObject1)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                } else {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("code", code)
                                    jsonObject.put("message", message)
                                    jsonObject.put("value", "")
                                    val result = PluginResult(PluginResult.Status.ERROR, jsonObject)
                                    callbackContext.sendPluginResult(result)
                                    callbackContext.success()
                                }
                            }
                        })
                    }
                }
                return true
            }

            "jumpToSetting" -> {
                // jumpToSetting runs without the permission flow, so it works even after
                // permissions were refused.
                val arrayResult = gson.fromJson(array.toString(), Array<JumpToSettingResult>::class.java)

                val arrayList = arrayResult.toList()
                // TextUtils.isEmpty treats both null and empty text as empty. A missing target, an
                // empty target or an empty argument array opens the default settings screen, and
                // any non-empty target opens the target one. The target text itself is not passed
                // to IntentUtil.
                if (arrayList.isNotEmpty() && !TextUtils.isEmpty(arrayList[0].target)) {
                    IntentUtil.openTargetSetting(cordova.activity)
                } else {
                    IntentUtil.openDefaultSetting(cordova.activity)
                }

                return true
            }

        }
        // Reached only when no branch matched, since every listed branch returns true on its own.
        return false
    }
}
