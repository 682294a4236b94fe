package com.selnotro.atwork.infrastructure.permissions;

/**
 * The answer to a permission request made through permissions.PermissionManager.
 */
public interface PermissionCallback extends com.selnotro.atwork.infrastructure.permission.PermissionCallback {
}
