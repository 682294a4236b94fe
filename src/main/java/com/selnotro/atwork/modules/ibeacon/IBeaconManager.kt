/*
 * Exposes one shared entry point for iBeacon work and forwards each call to a plugin that is
 * loaded on demand through PluginRegistry. Every public method first calls checkPlugin, which
 * looks up the plugin only while none is held, then delegates with a safe call, so nothing happens
 * if loading failed. Results come back from the plugin through small private callback classes that
 * pass the code, message and payload to the caller's callback unchanged. The two methods that take
 * an Activity first run a two-step permission chain, Bluetooth admin and then fine location, and
 * only call the plugin from its completion lambda.
 */
package com.selnotro.atwork.modules.ibeacon

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log
import com.selnotro.atwork.infrastructure.permission.PermissionCallback
import com.selnotro.atwork.infrastructure.permission.PermissionManager
import com.selnotro.atwork.infrastructure.model.ibeacon.BeaconInfo
import com.selnotro.atwork.infrastructure.model.ibeacon.Characteristic
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIBeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SnValueResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteResult
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.ibeacon.BeaconResultCallback
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconCounterPlugin
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException
import com.selnotro.atwork.utils.KeyboardUtil

/**
 * Because this is a Kotlin object, the plugin field below is shared by every caller in the
 * process. It also implements IBeaconCounterPlugin itself, so callers can use it wherever a plugin
 * is expected.
 */
object IBeaconManager : IBeaconCounterPlugin {

    /**
     * This stays null until checkPlugin succeeds. While it is null, every delegating method skips
     * its work and never invokes the caller's callback.
     */
    private var plugin: IBeaconCounterPlugin? = null

    // Reports -1 when all permissions are granted, -2 when bluetooth is denied, -3 when location is denied
    private fun requestBluetoothPermission(activity: Activity, function: (Int) -> Unit) {
        // Only BLUETOOTH_ADMIN is requested here. Location is requested from
        // PermissionRequestCallback.onGranted, so the two requests run one after the other, never
        // together.
        PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), PermissionRequestCallback(activity, function))
    }

    /**
     * This class carries the activity and the completion lambda through both steps. The activity
     * is needed again for the second request and for the denial alert.
     */
    private class PermissionRequestCallback(private val activity: Activity, private val function: (Int) -> Unit) :PermissionCallback{
        override fun onDenied(permission: String) {
            // The alert is requested before function runs, so a caller that reacts to -2 does so
            // after the alert has been asked for.
            KeyboardUtil.showPermissionDeniedAlert(activity, permission)
            function(-2)
        }

        override fun onGranted() {
            // This request is nested inside the first grant, so location is asked for only after
            // bluetooth was granted. A -3 therefore always means bluetooth was granted but
            // location was not.
            PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object: PermissionCallback{
                override fun onDenied(permission: String) {
                    KeyboardUtil.showPermissionDeniedAlert(activity, permission)
                    function(-3)
                }

                override fun onGranted() {
                    function(-1)
                }
            })
        }
    }

    private fun checkPlugin() {
        // The registry is used only while no plugin is held. After the first success, each call
        // costs just this null check, and after a failure the next call tries again.
        if (null == plugin) {
            try {
                // A ReflectException from either of these calls is caught and printed. Plugin then
                // stays null, so the caller sees no error.
                PluginRegistry.registerPlugin("com.selnotro.atwork.modules.ibeacon.IBeaconPresenter")
                // The plugin is looked up by the interface type rather than by the class-name
                // string registered above.
                plugin = PluginRegistry.getPlugin(IBeaconCounterPlugin::class.java)
                Log.e("ibeacon", "checkPlugin():测试上传问题")
            } catch (e: ReflectException) {
                e.printStackTrace()
            }
        }

    }

    override fun init(context: Context) {
        checkPlugin()
        // Each public method repeats the checkPlugin-then-safe-call pattern, so any of them can be
        // the first one called.
        plugin?.init(context)
    }

    override fun readSNValue(context: Context, readSnResult: ReadSnResult, callbacks: BeaconResultCallback<SnValueResult>) {
        checkPlugin()
        // The caller's callback is wrapped in ReadSnCallback, which passes the result straight
        // through. The wrapper does not keep the context or readSnResult it is given.
        plugin?.readSNValue(context, readSnResult, ReadSnCallback(context, readSnResult, callbacks))
    }

    /**
     * The plugin is captured before the permission request, so the lambda uses the instance that
     * was held when the request started.
     */
    override fun registerIBeacon(context: Activity, result: Int, registerIbeaconResult: RegisterIBeaconResult, callbacks: BeaconResultCallback<List<BeaconInfo>>) {
        checkPlugin()
        plugin?.also { plugin ->
            requestBluetoothPermission(context){
                // The Int passed on is the permission code from requestBluetoothPermission, not
                // result. The plugin is called on denial too, with -2 or -3, and it decides how to
                // report that.
                plugin.registerIBeacon(context, it, registerIbeaconResult, object: BeaconResultCallback<List<BeaconInfo>>() {
                    // This anonymous pass-through forwards the code, message and list unchanged,
                    // the same way the named wrapper classes below do.
                    override fun notifyResult(i: Int, message: String, list: List<BeaconInfo>?) {
                        callbacks.notifyResult(i, message, list)
                    }
                })
            }
        }
    }

    override fun registerScanIBeacon(context: Activity) {
        checkPlugin()
        plugin?.also { plugin ->
            requestBluetoothPermission(context) {
                // The plugin is called with whatever permission code arrives, including -2 and -3.
                // The code itself is not passed on here.
                plugin.registerScanIBeacon(context)
            }
        }
    }

    override fun release() {
        checkPlugin()
        // The plugin field is not cleared after release, so later calls reuse the same instance.
        plugin?.release()
    }

    override fun scanPeripherals(context: Context, scanPeripheralsResult: ScanPeripheralsResult, callbacks: BeaconResultCallback<List<BeaconInfo>>) {
        checkPlugin()
        plugin?.scanPeripherals(context, scanPeripheralsResult, ScanPeripheralsCallback(context, scanPeripheralsResult, callbacks))
    }

    override fun searchCharacteristics(context: Context, searchCharacteristicsResult: SearchCharacteristicsResult, callbacks: BeaconResultCallback<Characteristic>) {
        checkPlugin()
        plugin?.searchCharacteristics(context, searchCharacteristicsResult, SearchCharacteristicsCallback(context, searchCharacteristicsResult, callbacks))
    }

    override fun startScan(context: Context, callbacks: BeaconResultCallback<List<BeaconInfo>>) {
        checkPlugin()
        plugin?.startScan(context, StartScanCallback(context, callbacks))
    }

    override fun stopScan() {
        checkPlugin()
        // Stopping also releases the plugin, and stopScan runs before release. A separate call to
        // release afterwards repeats the release.
        plugin?.also {
            it.stopScan()
            it.release()
        }
    }

    override fun writeMajor(context: Context, writeMajorResult: WriteMajorResult, callbacks: BeaconResultCallback<WriteResult>) {
        checkPlugin()
        plugin?.writeMajor(context, writeMajorResult, WriteMajorCallback(context, writeMajorResult, callbacks))
    }

    override fun writeMinor(context: Context, writeMinorResult: WriteMinorResult, callbacks: BeaconResultCallback<WriteResult>) {
        checkPlugin()
        plugin?.writeMinor(context, writeMinorResult, WriteMinorCallback(context, writeMinorResult, callbacks))
    }

    override fun writeSn(context: Context, readSnResult: ReadSnResult, callbacks: BeaconResultCallback<WriteResult>) {
        checkPlugin()
        plugin?.writeSn(context, readSnResult, WriteSnCallback(context, readSnResult, callbacks))
    }


    /**
     * Each wrapper below takes the request's context and request object but keeps only callbacks.
     * Null payloads reach the caller as null, and no code is remapped.
     */
    private class ReadSnCallback (context: Context, readSnResult: ReadSnResult, private val callbacks: BeaconResultCallback<SnValueResult>): BeaconResultCallback<SnValueResult>() {
        override fun notifyResult(i: Int, message: String, result: SnValueResult?) {
            callbacks.notifyResult(i, message, result)
        }
    }

    /**
     * This wrapper is used for scanPeripherals and passes the list through, including a null list.
     */
    private class ScanPeripheralsCallback constructor(context: Context, scanPeripheralsResult: ScanPeripheralsResult, private val callbacks: BeaconResultCallback<List<BeaconInfo>>) : BeaconResultCallback<List<BeaconInfo>>() {
        override fun notifyResult(i: Int, message: String, list: List<BeaconInfo>?) {
            callbacks.notifyResult(i, message, list)
        }
    }

    /**
     * This wrapper is used for searchCharacteristics and passes a single Characteristic, which may
     * be null.
     */
    private class SearchCharacteristicsCallback(context: Context, searchCharacteristicsResult: SearchCharacteristicsResult, private val callbacks: BeaconResultCallback<Characteristic>) : BeaconResultCallback<Characteristic>() {
        override fun notifyResult(i: Int, message: String, characteristic: Characteristic?) {
            callbacks.notifyResult(i, message, characteristic)
        }
    }

    /**
     * This wrapper is used for startScan and is built without any request object, because
     * startScan takes only a context and a callback.
     */
    private class StartScanCallback(context: Context, private val callbacks: BeaconResultCallback<List<BeaconInfo>>) : BeaconResultCallback<List<BeaconInfo>>() {
        override fun notifyResult(i: Int, message: String, list: List<BeaconInfo>?) {
            callbacks.notifyResult(i, message, list)
        }
    }

    /**
     * This wrapper is used for writeMajor. The code it forwards is chosen by the plugin, and this
     * class adds no mapping.
     */
    private class WriteMajorCallback(context: Context, writeMajorResult: WriteMajorResult, private val callbacks: BeaconResultCallback<WriteResult>): BeaconResultCallback<WriteResult>() {
        override fun notifyResult(i: Int, message: String, writeResult: WriteResult?) {
            callbacks.notifyResult(i, message, writeResult)
        }
    }

    /**
     * This wrapper is used for writeMinor and works the same way as WriteMajorCallback.
     */
    private class WriteMinorCallback(context: Context, writeMinorResult: WriteMinorResult, private val callbacks: BeaconResultCallback<WriteResult>): BeaconResultCallback<WriteResult>() {
        override fun notifyResult(i1: Int, message: String, writeResult: WriteResult?) {
            callbacks.notifyResult(i1, message, writeResult)
        }
    }

    /**
     * This wrapper is used by writeSn, which takes a ReadSnResult as its request, so the wrapper's
     * second parameter has that type.
     */
    private class WriteSnCallback(context: Context, readSnResult: ReadSnResult, private val callbacks: BeaconResultCallback<WriteResult>): BeaconResultCallback<WriteResult>() {
        override fun notifyResult(i: Int, message: String, writeResult: WriteResult?) {
            callbacks.notifyResult(i, message, writeResult)
        }
    }
}
