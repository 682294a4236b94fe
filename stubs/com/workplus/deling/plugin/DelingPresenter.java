// Stand-in for the Deling door-lock plug-in that DelingManager looks up by this name; it
// is not in this build. The lock is a device reached over Bluetooth through the maker's SDK, which
// is not rebuilt: no lock is ever found, so a scan finds no device, a door is not opened (status
// -1), and there are no lock records to read or delete.
package com.workplus.deling.plugin;

import android.content.Context;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceCredential;
import com.selnotro.atwork.infrastructure.model.devicekey.DeviceRecord;
import com.selnotro.atwork.infrastructure.model.devicekey.KeyInfoRequest;
import com.selnotro.atwork.infrastructure.plugin.deling.IDelingPlugin;
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusDeleteLockRecordsListener;
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusGetLockRecordsListener;
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusOpenDoorCallbackListener;
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusScanDevicesListener;

import org.json.JSONException;

import java.util.ArrayList;

public class DelingPresenter extends WorkplusPluginBase implements IDelingPlugin {

    /** No lock, no record deleted. */
    @Override
    public void deleteLockRecords(Context context, DeviceCredential delingDeleteRecordsRequest, WorkplusDeleteLockRecordsListener listener) {
        listener.onDelete(0);
    }

    /** No lock, no records. */
    @Override
    public void getLockRecords(Context context, DeviceRecord delingReadRecordsAction, WorkplusGetLockRecordsListener listener) {
        listener.onRead(0, new ArrayList<>());
    }

    @Override
    public void openDoor(Context context, KeyInfoRequest delingOpenDoorAction, WorkplusOpenDoorCallbackListener listener) {
        try {
            listener.onOpened(-1, "no lock found");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** No lock found: no device ids. */
    @Override
    public void scanDevices(Context context, WorkplusScanDevicesListener listener) {
        listener.onScanned(new String[0]);
    }
}
