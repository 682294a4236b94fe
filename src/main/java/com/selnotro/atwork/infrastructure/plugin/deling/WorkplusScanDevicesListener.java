/*
 * Callback whose onScanned receives scanned MAC addresses as a String array.
 */
package com.selnotro.atwork.infrastructure.plugin.deling;

public interface WorkplusScanDevicesListener {

    void onScanned(String[] macArray);
}
