/*
 * Forwards every call to the singleton in the permission package and keeps no state of its own, so
 * requests made through either class share one counter and one set of pending callbacks. Its
 * PermissionCallback extends the other package's, which lets callbacks pass straight through.
 */
package com.selnotro.atwork.infrastructure.permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Runtime permissions, asked for through the app's one permission.PermissionManager.
 */
public class PermissionManager {

    private static final PermissionManager sInstance = new PermissionManager();

    public static PermissionManager getInstance() {
        return sInstance;
    }

    private static com.selnotro.atwork.infrastructure.permission.PermissionManager manager() {
        return com.selnotro.atwork.infrastructure.permission.PermissionManager.getInstance();
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        return manager().hasPermissions(context, permissions);
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        manager().requestPermissions(activity, permissions, callback);
    }

    /**
     * The request is made for the fragment's activity, so the answer reaches that activity's
     * RequestFragment rather than this fragment. A detached fragment has a null activity, and the
     * request then does nothing.
     */
    public void request(Fragment fragment, String[] permissions, PermissionCallback callback) {
        manager().requestPermissions(fragment.getActivity(), permissions, callback);
    }
}
