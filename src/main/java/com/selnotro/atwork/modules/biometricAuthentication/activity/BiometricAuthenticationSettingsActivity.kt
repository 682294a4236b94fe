/*
 * Opens the settings fragment with an integer mode carried in the launch intent. The mode is
 * passed to the fragment as its arguments. Like the protect-setting screen, it turns off the base
 * class's bio-auth check and on-start interception.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationSettingsFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationSettingsActivity : SingleFragmentActivity() {


    companion object SettingsLauncher {
        /**
         * mode defaults to 0 and is written under "INTENT_DATA_MODE" on every launch.
         */
        fun launch(context: Context, mode: Int = 0) {

            val intent = Intent(context, BiometricAuthenticationSettingsActivity::class.java)
            intent.putExtra("INTENT_DATA_MODE", mode)
            context.startActivity(intent)
        }
    }


    override fun createFragment(): Fragment {
        // The whole extras bundle becomes the fragment's arguments, so the fragment reads
        // "INTENT_DATA_MODE" from it.
        return BiometricAuthenticationSettingsFragment().apply { arguments = intent.extras }
    }


    override fun shouldCheckBioAuthSetting(): Boolean {
        return false
    }


    override fun shouldInterceptOnStart(): Boolean {
        return false
    }
}
