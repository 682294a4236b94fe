/*
 * Subclasses must implement onGranted and onDenied, which the default onPermissionGranted and
 * onPermissionDenied forward to.
 */
package com.selnotro.atwork.infrastructure.permissions;

/**
 * The answer to PermissionsManager.requestPermissionsIfNecessary.
 */
public abstract class PermissionsResultAction implements PermissionCallback {

    @Override
    public abstract void onGranted();

    @Override
    public abstract void onDenied(String permission);
}
