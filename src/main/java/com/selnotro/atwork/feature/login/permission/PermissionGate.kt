package com.selnotro.atwork.feature.login.permission

import android.Manifest
import android.app.Activity
import com.selnotro.atwork.infrastructure.permissions.PermissionCallback
import com.selnotro.atwork.infrastructure.permissions.PermissionManager
import com.selnotro.atwork.utils.KeyboardUtil

/** Runs a login step that needs a permission once the user granted it. */
object PermissionGate {

    /** onGranted runs once the camera may be used; a refusal shows the permission alert. */
    @JvmStatic
    fun requestCameraPermission(activity: Activity, onGranted: () -> Unit) {
        PermissionManager.getInstance().requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), object : PermissionCallback {
            override fun onGranted() {
                onGranted()
            }

            override fun onDenied(permission: String) {
                KeyboardUtil.showPermissionDeniedAlert(activity, permission)
            }
        })
    }
}
