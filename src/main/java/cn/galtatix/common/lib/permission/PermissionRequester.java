/*
 * Collects the permissions the host does not yet hold and asks the system only for those. The
 * screen passes its permission result to onRequestPermissionsResult, which calls onGranted when
 * the answer grants everything.
 */
package cn.galtatix.common.lib.permission;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a callback's permissions: when all are held it goes on at once (onGranted); otherwise
 * the system asks the user and the screen hands the answer back here.
 */
public class PermissionRequester {

    private final RequestPermissionCallback<?> callback;

    public PermissionRequester(RequestPermissionCallback<?> callback) {
        this.callback = callback;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : callback.getPermissions()) {
            // The host activity serves as the context for the check.
            if (ContextCompat.checkSelfPermission(callback.host, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(callback.host, missing.toArray(new String[0]), callback.getRequestCode());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback sees every result first. onGranted follows only for this callback's request
        // code, and an empty result, as when the request is cancelled, is ignored.
        if (requestCode != callback.getRequestCode() || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial is enough to skip onGranted.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        callback.onGranted();
    }
}
