// Stand-in for FingerprintIdentify, which no registry serves: asks the platform's
// fingerprint service whether a sensor exists and a finger is enrolled.
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public class FingerprintIdentify {
    private final Context context;
    private FingerprintManager manager;

    public FingerprintIdentify(Context context) {
        this.context = context;
    }

    public void init() {
        manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean isHardwareEnable() {
        try {
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isRegisteredFingerprint() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
