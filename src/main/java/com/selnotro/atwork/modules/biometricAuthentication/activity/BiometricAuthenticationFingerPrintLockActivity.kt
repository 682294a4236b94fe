/*
 * Shows a FingerprintLockFragment full screen with its own status bar mode. In onCreate it joins
 * the "TAG_BIO_AUTH_ACTION" finish chain. Back-key presses go to the fragment once it exists and
 * fall back to the default handling otherwise.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FingerprintLockFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity
import com.velbevan.workplus.ui.component.StatusBarComponent

class BiometricAuthenticationFingerPrintLockActivity : NoFilterSingleFragmentActivity() {

    /**
     * Assigned in createFragment, so onKeyDown checks that it is initialized before using it.
     */
    private lateinit var fragment: FingerprintLockFragment

    companion object FingerPrintLockLauncher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, BiometricAuthenticationFingerPrintLockActivity::class.java))
        }
    }

    override fun changeStatusBar() {
        StatusBarComponent.setStatusBarMode(this, true)
    }

    override fun createFragment(): Fragment {
        fragment = FingerprintLockFragment()
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so the base class has finished its own setup before the tag
        // is applied.
        setFinishChainTag("TAG_BIO_AUTH_ACTION")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Before createFragment has run there is no fragment to ask, so the back key goes to
            // the default handling instead.
            if (::fragment.isInitialized) {
                return fragment.handleBackPressed()
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
