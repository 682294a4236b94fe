/*
 * Barcode scanner plugin contract. It is set up with a Context and makes pairing barcode strings
 * from a MAC value. It lists scanners through a listener instead of a return value, connects or
 * disconnects by int ID, delivers scan events to a bound listener, and can be released.
 */
package com.selnotro.atwork.infrastructure.plugin.zebra;

import android.content.Context;

import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin;

public interface IZebraPlugin extends WorkplusPlugin {

    void init(Context context);

    void initSetting(Context context);

    String generatePairBarcode(Context context, String mac);

    String generatePairBarImage(Context context, String mac);

    void bindEventListener(OnZebraEventListener listener);

    void getScannerList(OnZebraGetScannerListListener onZebraGetScannerListListener);

    void connect(int scannerId);

    void disconnect(int scannerId);

    void release();
}
