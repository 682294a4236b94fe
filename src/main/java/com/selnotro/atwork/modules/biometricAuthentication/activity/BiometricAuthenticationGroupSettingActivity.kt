/*
 * Opens a plain SingleFragmentActivity that shows a fresh
 * BiometricAuthenticationGroupSettingFragment. No extras are passed to it.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationGroupSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationGroupSettingActivity : SingleFragmentActivity() {

    companion object GroupSettingLauncher {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, BiometricAuthenticationGroupSettingActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationGroupSettingFragment()
    }
}
