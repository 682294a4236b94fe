/*
 * Each operation takes a Context and returns nothing; it reports only through the listener passed
 * with it, so callers never get a result directly. Extending WorkplusPlugin lets the registry hold
 * one implementation keyed by this interface. The request objects come from the device-key model
 * package.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.devicekey.DeviceCredential;
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceRecord;
import com.selnotro.atwork.infrastructure.model.devicekey.KeyInfoRequest;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

/**
 * Door-lock plug-in: scanning for locks, opening a door, reading and deleting lock records.
 */
public interface IDelingPlugin extends WorkplusPlugin {

    void deleteLockRecords(Context context, DeviceCredential delingDeleteRecordsRequest, WorkplusDeleteLockRecordsListener listener);

    void getLockRecords(Context context, DeviceRecord delingReadRecordsAction, WorkplusGetLockRecordsListener listener);

    void openDoor(Context context, KeyInfoRequest delingOpenDoorAction, WorkplusOpenDoorCallbackListener listener);

    void scanDevices(Context context, WorkplusScanDevicesListener listener);
}
