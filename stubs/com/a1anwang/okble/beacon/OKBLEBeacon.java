// Stand-in for the OKBLE library, which no registry serves: one iBeacon seen in a scan.
package com.a1anwang.okble.beacon;

import android.bluetooth.BluetoothDevice;

public class OKBLEBeacon {
    private final BluetoothDevice bluetoothDevice;
    private final String uuid;
    private final int major;
    private final int minor;
    private final int rssi;

    public OKBLEBeacon(BluetoothDevice bluetoothDevice, String uuid, int major, int minor, int rssi) {
        this.bluetoothDevice = bluetoothDevice;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /** Tells beacons apart: uuid, major and minor. */
    public String getIdentifier() {
        return uuid + "_" + major + "_" + minor;
    }

    public String getUuid() {
        return uuid;
    }

    /** Major and minor come as decimal text, as the callers store and compare them. */
    public String getMajor() {
        return String.valueOf(major);
    }

    public String getMinor() {
        return String.valueOf(minor);
    }

    public int getRssi() {
        return rssi;
    }
}
