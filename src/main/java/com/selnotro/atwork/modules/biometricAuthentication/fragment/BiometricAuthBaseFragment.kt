/*
 * Runs fingerprint authentication for fragments that extend it. Each onStart calls
 * startFingerprintAuth, so the prompt appears whenever the page becomes visible, unless a subclass
 * turns it off through shouldAuthenticate. On success the router is cleared with the current time,
 * runs its action on the host activity, and the fragment finishes.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.biometric.isFingerprintProtectionUsable
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter

abstract class BiometricAuthBaseFragment : BackHandledFragment() {

    private var fingerPrintFragment: FingerprintAuthFragment? = null

    protected fun startFingerprintAuth() {
        if (!shouldAuthenticate()) return

        if (isFingerprintProtectionUsable()) {
            // Do nothing while the previous fingerprint fragment is still visible, so repeated
            // onStart calls or taps do not stack prompts.
            if (fingerPrintFragment?.isVisible == true) return

            fingerPrintFragment = FingerprintAuthFragment.show(this@BiometricAuthBaseFragment, object: IFingerPrintAuthListener{
                override fun onSucceed() {
                    // The router is cleared before action is called, and finish comes last.
                    BiometricAuthenticationRouter.instance.clear(System.currentTimeMillis())
                    activity?.let {
                        BiometricAuthenticationRouter.instance.action(it)
                    }
                    finish()
                }

                override fun onDialogDismiss() {
                }
            })
        }
    }


    /**
     * 自动触发生物识别认证, 有子类决定是否自动触发，以子类打开类型和逻辑决定
     */
    override fun onStart() {
        super.onStart()
        startFingerprintAuth()
    }

    /**
     * 指示当前页面，是否自动触发生物识别, 默认是 true.
     */
    protected open fun shouldAuthenticate() = true

}
