package com.selnotro.atwork.infrastructure.permissions;

import androidx.fragment.app.Fragment;

/**
 * Asks for the permissions a screen's fragment needs, unless they are there already.
 */
public class PermissionsManager {

    private static final PermissionsManager sInstance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    public void requestPermissionsIfNecessary(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        PermissionManager.getInstance().request(fragment, permissions, action);
    }
}
