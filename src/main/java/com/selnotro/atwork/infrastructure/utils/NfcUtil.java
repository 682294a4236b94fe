/*
 * Reports whether the device has NFC hardware at all and whether NFC is switched on; a device with
 * no NFC adapter reads as not enabled.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

public class NfcUtil {

    public static boolean hasNfcFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public static boolean isNfcEnabled(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return null != adapter && adapter.isEnabled();
    }
}
