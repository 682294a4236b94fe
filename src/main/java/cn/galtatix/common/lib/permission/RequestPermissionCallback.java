package cn.galtatix.common.lib.permission;

import android.app.Activity;

/**
 * What a screen asks for (its permissions, under a request code) and what it does with the
 * answer; the host is the screen asking.
 */
public abstract class RequestPermissionCallback<T extends Activity> {

    protected final T host;

    public RequestPermissionCallback(T host) {
        this.host = host;
    }

    public abstract String[] getPermissions();

    public abstract int getRequestCode();

    /** All the permissions are held. */
    public void onGranted() {
    }

    /** The user's answer, as the screen got it. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
