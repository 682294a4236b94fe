/*
 * Shows BiometricAuthenticationProtectSettingFragment in a SingleFragmentActivity. The two hooks
 * below return false, which turns off the bio-auth setting check and the on-start interception for
 * this screen.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationProtectSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationProtectSettingActivity : SingleFragmentActivity() {

    companion object ProtectSettingLauncher {

        fun launch(context: Context) {
            context.startActivity(Intent(context, BiometricAuthenticationProtectSettingActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationProtectSettingFragment()
    }

    /**
     * Always false, so the base class's bio-auth setting check is skipped while this screen is
     * shown.
     */
    override fun shouldCheckBioAuthSetting(): Boolean {
        return false
    }

    /**
     * Always false, so the base class does not intercept this activity in onStart.
     */
    override fun shouldInterceptOnStart(): Boolean {
        return false
    }
}
