// Stand-in for the Zebra scanner plug-in that ZebraManager looks up by this name; it is
// not in this build. The scanner is a device and its SDK is not rebuilt: no scanner is ever
// found, so the scanner list is empty, connect and disconnect reach no scanner, no scan event ever
// comes, and no pairing barcode is made.
package com.velbevan.workplus.zebra;

import android.content.Context;

import com.selnotro.atwork.infrastructure.base.WorkplusPluginBase;
import com.selnotro.atwork.infrastructure.plugin.zebra.IZebraPlugin;
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraEventListener;
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraGetScannerListListener;

import java.util.ArrayList;

public class ZebraPresenter extends WorkplusPluginBase implements IZebraPlugin {

    @Override
    public void init(Context context) {
    }

    @Override
    public void initSetting(Context context) {
    }

    /** No scanner SDK is here to make a pairing barcode: none. */
    @Override
    public String generatePairBarcode(Context context, String mac) {
        return null;
    }

    @Override
    public String generatePairBarImage(Context context, String mac) {
        return null;
    }

    /** With no scanner, no event ever reaches the listener. */
    @Override
    public void bindEventListener(OnZebraEventListener listener) {
    }

    /** No scanner found: an empty list. */
    @Override
    public void getScannerList(OnZebraGetScannerListListener onZebraGetScannerListListener) {
        onZebraGetScannerListListener.onResult(new ArrayList<>());
    }

    @Override
    public void connect(int scannerId) {
    }

    @Override
    public void disconnect(int scannerId) {
    }

    @Override
    public void release() {
    }
}
