/*
 * Declares the operations but no order among them. Each returns void, and the callback's type
 * parameter says what comes back: lists of BeaconInfo for scanning and registration, a
 * Characteristic for a search, an SnValueResult for a read and a WriteResult for every write.
 */
package com.selnotro.atwork.infrastructure.plugin.ibeacon;

import android.app.Activity;
import android.content.Context;

import com.selnotro.atwork.infrastructure.model.ibeacon.BeaconInfo;
import com.selnotro.atwork.infrastructure.model.ibeacon.Characteristic;
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIBeaconResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.SnValueResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult;
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteResult;
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

import java.util.List;

/**
 * iBeacon plug-in: scanning for beacons and peripherals, and reading and writing a beacon's
 * characteristics. Results come back through the given callbacks.
 */
public interface IBeaconCounterPlugin extends WorkplusPlugin {

    /**
     * Takes no callback, so nothing tells the caller whether set-up worked.
     */
    void init(Context context);

    void readSNValue(Context context, ReadSnResult readSnResult, BeaconResultCallback<SnValueResult> callbacks);

    /**
     * Needs an Activity rather than a plain Context, and passes an int result alongside the
     * registration input.
     */
    void registerIBeacon(Activity context, int result, RegisterIBeaconResult registerIbeaconResult, BeaconResultCallback<List<BeaconInfo>> callbacks);

    /**
     * Takes neither an input object nor a callback, so anything it finds is not handed back
     * through this interface.
     */
    void registerScanIBeacon(Activity context);

    void release();

    void scanPeripherals(Context context, ScanPeripheralsResult scanPeripheralsResult, BeaconResultCallback<List<BeaconInfo>> callbacks);

    void searchCharacteristics(Context context, SearchCharacteristicsResult searchCharacteristicsResult, BeaconResultCallback<Characteristic> callbacks);

    void startScan(Context context, BeaconResultCallback<List<BeaconInfo>> callbacks);

    /**
     * Like release, takes no argument and no callback.
     */
    void stopScan();

    void writeMajor(Context context, WriteMajorResult writeMajorResult, BeaconResultCallback<WriteResult> callbacks);

    void writeMinor(Context context, WriteMinorResult writeMinorResult, BeaconResultCallback<WriteResult> callbacks);

    /**
     * Takes ReadSnResult as its input, the same type that readSNValue takes.
     */
    void writeSn(Context context, ReadSnResult readSnResult, BeaconResultCallback<WriteResult> callbacks);
}
