package com.selnotro.atwork.infrastructure.permission;

/**
 * The answer to a permission request. The callers name the two outcomes in several ways; each
 * name leads on to the next (onPermissionGranted to onGranted to onFallback, onPermissionDenied
 * to onDenied), so a callback overrides whichever it uses.
 */
public interface PermissionCallback {

    default void onPermissionGranted() {
        onGranted();
    }

    default void onGranted() {
        onFallback();
    }

    /** What is done once the permissions are there, for callbacks that name no grant. */
    default void onFallback() {
    }

    default void onPermissionDenied(String permission) {
        onDenied(permission);
    }

    default void onDenied(String permission) {
    }

    /** An explanation to show before the permission is asked; see onDialogConfirmed. */
    default void showMessageDialog(String message) {
    }

    /** The user went on from the explanation. */
    default void onDialogConfirmed() {
    }
}
