package com.selnotro.atwork.modules.biometricAuthentication.fragment

/**
 * What a fingerprint prompt reports: a recognised finger, and the prompt closing for any reason.
 */
interface IFingerPrintAuthListener {
    fun onSucceed()

    fun onDialogDismiss()
}
