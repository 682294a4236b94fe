/*
 * Forwards door-lock operations to an IDelingPlugin: deleting lock records, reading lock records,
 * opening a door and scanning for devices. Every operation first calls loadPlugin, which registers
 * the plugin class and fetches the instance once. It then calls the plugin through a safe call. If
 * loading failed, the operation is skipped and this code never invokes the listener.
 */
package com.selnotro.atwork.modules.deling

import android.content.Context
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceCredential
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceRecord
import com.selnotro.atwork.infrastructure.model.devicekey.KeyInfoRequest
import com.selnotro.atwork.infrastructure.plugin.PluginRegistry
import com.selnotro.atwork.infrastructure.plugin.deling.IDelingPlugin
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusDeleteLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusGetLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusOpenDoorCallbackListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusScanDevicesListener
import com.selnotro.atwork.infrastructure.utils.reflect.ReflectException

object DelingManager : IDelingPlugin {
    /**
     * Stays null until a load succeeds, and then the same instance serves every later call.
     */
    private var plugin: IDelingPlugin? = null


    private fun loadPlugin() {
        // A failed load leaves plugin null, so the next operation tries registration again.
        if (plugin == null) {
            try {
                PluginRegistry.registerPlugin("com.workplus.deling.plugin.DelingPresenter")
                plugin = PluginRegistry.getPlugin(IDelingPlugin::class.java)
            } catch (e: ReflectException) {
                // The ReflectException is only printed, so callers cannot tell a failed load apart
                // from a completed call.
                e.printStackTrace()
            }
        }
    }

    override fun deleteLockRecords(context: Context, delingDeleteRecordsRequest: DeviceCredential, listener: WorkplusDeleteLockRecordsListener) {
        loadPlugin()
        plugin?.deleteLockRecords(context, delingDeleteRecordsRequest, listener)
    }

    override fun getLockRecords(context: Context, delingReadRecordsAction: DeviceRecord, listener: WorkplusGetLockRecordsListener) {
        loadPlugin()
        plugin?.getLockRecords(context, delingReadRecordsAction, listener)
    }

    override fun openDoor(context: Context, delingOpenDoorAction: KeyInfoRequest, listener: WorkplusOpenDoorCallbackListener) {
        loadPlugin()
        // The listener is passed on unchanged, and any result arrives only through the plugin.
        plugin?.openDoor(context, delingOpenDoorAction, listener)
    }

    override fun scanDevices(context: Context, listener: WorkplusScanDevicesListener) {
        loadPlugin()
        plugin?.scanDevices(context, listener)
    }


}
