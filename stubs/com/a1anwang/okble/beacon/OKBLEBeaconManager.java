// Stand-in for the OKBLE library, which no registry serves: scans Bluetooth LE
// advertisements with the platform's scanner and reports each iBeacon found in them.
package com.a1anwang.okble.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import java.util.Locale;

public class OKBLEBeaconManager {

    public interface OKBLEBeaconScanCallback {
        void onScanBeacon(OKBLEBeacon beacon);
    }

    /** Apple's company id, under which iBeacon frames are advertised. */
    private static final int APPLE_ID = 0x004C;

    private OKBLEBeaconScanCallback beaconScanCallback;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            byte[] data = record == null ? null : record.getManufacturerSpecificData(APPLE_ID);
            OKBLEBeacon beacon = data == null ? null : parse(result, data);
            if (beacon != null && beaconScanCallback != null) {
                beaconScanCallback.onScanBeacon(beacon);
            }
        }
    };

    public OKBLEBeaconManager(Context context) {
    }

    public void setBeaconScanCallback(OKBLEBeaconScanCallback callback) {
        beaconScanCallback = callback;
    }

    public void startScanBeacon() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    public void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
    }

    /** An iBeacon frame: 0x02 0x15, a 16-byte uuid, a 2-byte major, a 2-byte minor, tx power. */
    static OKBLEBeacon parse(ScanResult result, byte[] data) {
        if (data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            hex.append(String.format(Locale.US, "%02X", data[i]));
            if (i == 5 || i == 7 || i == 9 || i == 11) {
                hex.append('-');
            }
        }
        int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
        int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
        return new OKBLEBeacon(result.getDevice(), hex.toString(), major, minor, result.getRssi());
    }
}
