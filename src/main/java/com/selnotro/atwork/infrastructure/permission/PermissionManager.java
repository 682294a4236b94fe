/*
 * Files each outstanding request under a small integer code in two maps: one holds the callback
 * and the other the first missing permission. Both entries are cleared when the system's answer
 * for that code arrives. The request path and the result path lock on the same map, so the counter
 * and both maps change together. Every request from any activity shares this one instance and its
 * code counter.
 */
package com.selnotro.atwork.infrastructure.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks the user for runtime permissions. The callback hears the grant once every permission is
 * there, or the first permission refused. A FragmentActivity gets the answer through a hidden
 * fragment; other activities hand their onRequestPermissionsResult to this manager.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "workplus_permission_request";

    private static final PermissionManager sInstance = new PermissionManager();

    /**
     * Its monitor also guards pendingFirstPermissions and nextRequestCode; an entry stays until
     * onRequestPermissionsResult removes it.
     */
    private final Map<Integer, PermissionCallback> pendingCallbacks = new HashMap<>();

    /**
     * Lets an empty system answer still name a permission in onPermissionDenied.
     */
    private final Map<Integer, String> pendingFirstPermissions = new HashMap<>();

    private int nextRequestCode = 1;

    public static PermissionManager getInstance() {
        return sInstance;
    }

    public boolean hasPermission(Context context, String permission) {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission);
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (null == activity) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // Nothing is missing, so the grant is reported at once; no code is used and nothing is
        // asked.
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        int requestCode;
        synchronized (pendingCallbacks) {
            // The mask keeps codes in 0..255: a counter value of 256 gives 0 and 257 gives 1. A
            // new put under a code that is still pending replaces the older entry.
            requestCode = nextRequestCode++ & 0xFF;
            pendingCallbacks.put(requestCode, callback);
            pendingFirstPermissions.put(requestCode, missing.get(0));
        }
        String[] asked = missing.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // The fragment is looked up by tag, so one fragment serves every request of the
            // activity. commitNowAllowingStateLoss attaches it synchronously, so
            // requestPermissions can be called on it straight after.
            RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (null == fragment) {
                fragment = new RequestFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            fragment.requestPermissions(asked, requestCode);
        } else {
            // Here the system answers the activity itself, which has to pass the result on to
            // onRequestPermissionsResult before the callback hears anything.
            androidx.core.app.ActivityCompat.requestPermissions(activity, asked, requestCode);
        }
    }

    /** The user's answer to a request this manager made; false for a request it did not make. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        String firstAsked;
        synchronized (pendingCallbacks) {
            // Removal under the lock means each code is answered once; a repeated or unknown code
            // finds no callback and returns false.
            callback = pendingCallbacks.remove(requestCode);
            firstAsked = pendingFirstPermissions.remove(requestCode);
        }
        if (null == callback) {
            return false;
        }
        // Android answers with empty arrays when the request was interrupted, and that is reported
        // as a denial of the first missing permission.
        if (0 == permissions.length) {
            callback.onPermissionDenied(firstAsked);
            return true;
        }
        for (int i = 0; i < permissions.length; i++) {
            // A results array shorter than permissions counts the extra entries as refused. Only
            // the first refusal is reported: answers granted, denied, denied name permissions[1].
            if (i >= grantResults.length || PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                callback.onPermissionDenied(permissions[i]);
                return true;
            }
        }
        callback.onPermissionGranted();
        return true;
    }

    /** Carries the request for an activity and brings the answer back to the manager. */
    public static class RequestFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the fragment keeps the same instance across activity recreation.
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment keeps nothing itself; the singleton holds the callback filed under this
            // code.
            getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
